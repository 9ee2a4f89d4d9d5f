/*
 * Runs card lookups against the card service and hands the results to the home screen. Five
 * loaders fetch sets, types, sub types, super types and artists into GathererRunTimeObjects and
 * persist them through GathererStore. Each loader then sets its own flag, so checkAllLoaded can
 * post true to allLoaded once every flag is set. Three search methods build a SearchParameter,
 * send it through a Retrofit client that createApiService builds fresh each time, and pass the
 * reply to a SearchCallback. The two nested callbacks either put a results fragment in the home
 * container or show a toast or an error screen.
 */
package app.cards

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.auth.AuthInterceptor
import app.auth.AuthModel
import app.cardsearch.CardResultsFragment
import app.cardsearch.CardSearchState
import app.config.AppDispatchers
import app.eventjoin.JoinFlowException
import httpclient.ClientConfigurer
import app.network2.ConnectionLostFragment
import app.network2.NetworkConnectivityInterceptor
import cardsearch.CardFilterViewModel
import cardsearch.CardSearchFilter
import cardsearch.ErrorNotifier
import cardsearch.SearchAnalytics
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.Filter
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.SearchParameter
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.Value
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Data
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.SearchReturnObject
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.setobjects.SetsReturnObject
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.types.CardTypeReturnObject
import com.misatix.winter_orb.features.homescreen.cardsearch.service.GathererRunTimeObjects
import com.misatix.winter_orb.features.homescreen.cardsearch.service.GathererStore
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * This is a singleton, so the loaded flags and allLoaded are shared by every caller for the life
 * of the process. Calling any loader again resets its matching flag.
 */
object CardSearch {

    /**
     * Used by advancedSearch. The parameters array is kept so the results fragment receives the
     * same first SearchParameter that was sent.
     */
    private fun createSearchCallback(
        activity: FragmentActivity,
        parameters: Array<SearchParameter>)
    : PlainSearchCallback {
        return PlainSearchCallback(activity, parameters)
    }

    /**
     * Used by simpleSearch. The callback it returns handles results the same way as the one from
     * createSearchCallback; only the class differs.
     */
    private fun createParameterCallback(
        activity: FragmentActivity,
        parameters: Array<SearchParameter>
    ): ParameterSearchCallback {
        return ParameterSearchCallback(activity, parameters)
    }

    /**
     * Turns a search outcome into UI for the activity it was built with. Success is moved onto the
     * UI thread before results are shown. Errors are routed by type, but only while ErrorNotifier
     * reports visible; otherwise they are just logged.
     */
    class PlainSearchCallback internal constructor(
        private val activity: FragmentActivity,
        private val parameters: Array<SearchParameter>
    ): SearchCallback {

        /**
         * Shows the generic difficulties message. When the host is HomeViewActivity it then steps
         * back through handleBackNavigation; any other host only gets the toast.
         */
        private fun showDifficultiesToast(v: FragmentActivity) {
            Toast.makeText(v, v.resources.getString(R.string.experiencing_difficulties), Toast.LENGTH_SHORT)
                .show()
            if (v is HomeViewActivity) {
                v.handleBackNavigation()
            }
        }

        /**
         * Used for JoinFlowException, which the search methods raise for an error body or for a
         * reply with no data. The toast uses the application context.
         */
        private fun showNoCardsToast(activity: FragmentActivity) {
            Toast.makeText(
                activity.applicationContext,
                R.string.no_cards_found,
                Toast.LENGTH_SHORT
            )
                .show()
            if (activity is HomeViewActivity) {
                activity.handleBackNavigation()
            }
        }

        /**
         * Only the first element of parameters is handed to the results fragment, so callers must
         * pass a non-empty array. Example: data with 3 items opens CardResultsFragment. If data is
         * null, or its items list is null or empty, the no-cards toast shows instead and the
         * screen goes back.
         */
        private fun showResults(data: Data?, activity: FragmentActivity, parameters: Array<SearchParameter>) {
            ErrorNotifier.setVisibility(View.GONE)
            val items = data?.items
            if (!items.isNullOrEmpty()) {
                // data cannot be null here, because items was read from it and is non-empty.
                val fragment = CardResultsFragment.newInstance(data!!, parameters[0])
                val transaction = activity.supportFragmentManager.beginTransaction()
                // commitAllowingStateLoss lets the replace go through even after the activity has
                // saved its state, for example when the reply arrives while it is in the
                // background. In that case the change may be lost on restore.
                transaction.replace(R.id.fragmentContainerHomeScreen, fragment)
                    .commitAllowingStateLoss()
            } else {
                Toast.makeText(activity.applicationContext, R.string.no_cards_found, Toast.LENGTH_SHORT)
                    .show()
                if (activity is HomeViewActivity) {
                    activity.handleBackNavigation()
                }
            }
        }

        /**
         * There are three outcomes. An IOException cause whose message contains the authentication
         * text, in any case, gives the difficulties toast. A JoinFlowException gives the no-cards
         * toast. Anything else swaps in ConnectionLostFragment. Each branch hides ErrorNotifier
         * first and shows nothing if it was already hidden.
         */
        override fun onError(e: Exception) {
            val cause = e.cause
            Timber.e(e)
            // Only e.cause is tested here, so an IOException passed directly as e falls through to
            // the other branch.
            if (cause is IOException && cause.message != null &&
                cause.message!!
                    .contains("Unable to authenticate.", ignoreCase = true)
            ) {
                if (ErrorNotifier.isVisible()) {
                    ErrorNotifier.setVisibility(View.GONE)
                    activity.runOnUiThread { showDifficultiesToast(activity) }
                }
            } else {
                if (ErrorNotifier.isVisible()) {
                    ErrorNotifier.setVisibility(View.GONE)
                    // This tests e itself, not its cause, which matches how the search methods
                    // pass JoinFlowException straight in.
                    if (e is JoinFlowException) {
                        activity.runOnUiThread { showNoCardsToast(activity) }
                    } else {
                        val title = activity.resources.getString(R.string.this_is_embaressing)
                        val errorText =
                            activity.resources.getString(R.string.experiencing_difficulties)
                        // The title is upper-cased with the default locale, then passed along with
                        // the error text and the NO_RETRY argument.
                        activity.supportFragmentManager.beginTransaction().replace(
                            R.id.fragmentContainerHomeScreen,
                            ConnectionLostFragment.newInstance(
                                title.uppercase(Locale.getDefault()),
                                errorText,
                                "NO_RETRY"
                            )
                        )
                            .commitAllowingStateLoss()
                    }
                }
            }
        }

        /**
         * Every success goes through runOnUiThread, because showResults works with views and
         * fragments.
         */
        override fun onSuccess(data: Data?) {
            activity.runOnUiThread {
                showResults(data,activity, parameters)
            }
        }

    }

    /**
     * Has the same fields and handling as PlainSearchCallback, step for step. A change to one must
     * be copied to the other to keep simple and advanced search results handled alike.
     */
    class ParameterSearchCallback internal constructor(
        private val activity: FragmentActivity,
        private val parameters: Array<SearchParameter>
    ): SearchCallback {

        private fun showDifficultiesToast(v: FragmentActivity) {
            Toast.makeText(v, v.resources.getString(R.string.experiencing_difficulties), Toast.LENGTH_SHORT)
                .show()
            if (v is HomeViewActivity) {
                v.handleBackNavigation()
            }
        }

        private fun showNoCardsToast(activity: FragmentActivity) {
            Toast.makeText(
                activity.applicationContext,
                R.string.no_cards_found,
                Toast.LENGTH_SHORT
            )
                .show()
            if (activity is HomeViewActivity) {
                activity.handleBackNavigation()
            }
        }

        /**
         * Passes parameters[0] to CardResultsFragment, so the array needs at least one element;
         * simpleSearch always builds exactly one.
         */
        private fun showResults(data: Data?, activity: FragmentActivity, parameters: Array<SearchParameter>) {
            ErrorNotifier.setVisibility(View.GONE)
            val items = data?.items
            if (!items.isNullOrEmpty()) {
                val fragment = CardResultsFragment.newInstance(data!!, parameters[0])
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragmentContainerHomeScreen, fragment)
                    .commitAllowingStateLoss()
            } else {
                Toast.makeText(activity.applicationContext, R.string.no_cards_found, Toast.LENGTH_SHORT)
                    .show()
                if (activity is HomeViewActivity) {
                    activity.handleBackNavigation()
                }
            }
        }

        /**
         * Routes errors as PlainSearchCallback.onError does: the authentication cause first, then
         * JoinFlowException, then everything else to ConnectionLostFragment. All three are gated
         * on ErrorNotifier being visible.
         */
        override fun onError(e: Exception) {
            val cause = e.cause
            Timber.e(e)
            if (cause is IOException && cause.message != null &&
                cause.message!!
                    .contains("Unable to authenticate.", ignoreCase = true)
            ) {
                if (ErrorNotifier.isVisible()) {
                    ErrorNotifier.setVisibility(View.GONE)
                    activity.runOnUiThread { showDifficultiesToast(activity) }
                }
            } else {
                if (ErrorNotifier.isVisible()) {
                    ErrorNotifier.setVisibility(View.GONE)
                    if (e is JoinFlowException) {
                        activity.runOnUiThread { showNoCardsToast(activity) }
                    } else {
                        val title = activity.resources.getString(R.string.this_is_embaressing)
                        val errorText =
                            activity.resources.getString(R.string.experiencing_difficulties)
                        activity.supportFragmentManager.beginTransaction().replace(
                            R.id.fragmentContainerHomeScreen,
                            ConnectionLostFragment.newInstance(
                                title.uppercase(Locale.getDefault()),
                                errorText,
                                "NO_RETRY"
                            )
                        )
                            .commitAllowingStateLoss()
                    }
                }
            }
        }

        /**
         * Moves to the UI thread before calling showResults, which replaces fragments and shows
         * toasts.
         */
        override fun onSuccess(data: Data?) {
            activity.runOnUiThread {
                showResults(data,activity, parameters)
            }
        }

    }



    /**
     * Each of the five flags below is false while its loader is running and true once that loader
     * has either failed or answered. All start false, so allLoaded cannot fire until every loader
     * has run at least once.
     */
    private var setsLoaded = false

    private var subTypesLoaded = false

    private var superTypesLoaded = false

    private var typesLoaded = false

    private var artistsLoaded = false

    /**
     * Only ever receives true, never false. Observers get it when all five flags are set, and
     * again each time checkAllLoaded runs while they are all still set.
     */
    private val allLoaded = MutableLiveData<Boolean>()

    // Signals once sets, sub types, super types, types and artists have all finished loading.
    fun checkAllLoaded() {
        // Example: if sets, types and artists are done but sub types and super types are pending,
        // nothing is posted. postValue is used so this can be called off the main thread.
        if(setsLoaded && subTypesLoaded && superTypesLoaded && typesLoaded && artistsLoaded) allLoaded.postValue(true)
    }

    /**
     * If activity or authModel is null, no request is made and artistsLoaded keeps its old value.
     */
    fun loadArtists(activity: FragmentActivity?, authModel: AuthModel?) {
        if(activity == null || authModel == null) return
        // Reset before the request, so a checkAllLoaded call from another loader cannot post while
        // this list is still pending.
        artistsLoaded = false
        val api = createApiService(activity, authModel)
        api.getArtists().enqueue(object: Callback<CardTypeReturnObject> {
            // A failure still counts as loaded, so one failed list cannot block allLoaded. The
            // stored artists stay as they were.
            override fun onFailure(call: Call<CardTypeReturnObject>, t: Throwable) {
                Timber.e(t)
                setArtistsLoaded(true)
                checkAllLoaded()
            }

            override fun onResponse(call: Call<CardTypeReturnObject>, response: Response<CardTypeReturnObject>) {
                // A reply with no body or no data, such as an HTTP error, only sets the flag. Data
                // is stored and persisted only when it is present.
                var items = response.body()?.data
                if(items != null) {
                    Timber.d("Artists: %s", items)
                    GathererRunTimeObjects.getInstance().setArtists(items)
                    GathererStore.persist(activity.application)
                }
                setArtistsLoaded(true)
                checkAllLoaded()
            }

        })
    }

    /**
     * Follows the same load pattern as loadArtists. After any response, though not after a
     * failure, it also posts true to the view model's searchInputLiveData.
     */
    fun loadCardSubTypes(activity: FragmentActivity?, authModel: AuthModel?, filterViewModel: CardFilterViewModel?) {
        if(activity == null || authModel == null) return
        subTypesLoaded = false
        val api = createApiService(activity, authModel)
        api.getSubtypes().enqueue(object: Callback<CardTypeReturnObject> {
            override fun onFailure(call: Call<CardTypeReturnObject>, t: Throwable) {
                Timber.e(t)
                setSubTypesLoaded(true)
                checkAllLoaded()
            }

            override fun onResponse(call: Call<CardTypeReturnObject>, response: Response<CardTypeReturnObject>) {
                var items = response.body()?.data
                if(items != null) {
                    Timber.d("Card Sub Types: %s", items)
                    GathererRunTimeObjects.getInstance().setCardSubTypes(items)
                    GathererStore.persist(activity.application)
                }
                setSubTypesLoaded(true)
                checkAllLoaded()
                filterViewModel?.searchInputLiveData?.postValue(true)
            }

        })
    }

    /**
     * Works like loadCardSubTypes, but for super types. If filterViewModel is null, no post is
     * made.
     */
    fun loadCardSuperTypes(activity: FragmentActivity?, authModel: AuthModel?, filterViewModel: CardFilterViewModel?) {
        if(activity == null || authModel == null) return
        superTypesLoaded = false
        val api = createApiService(activity, authModel)
        api.getSupertypes().enqueue(object: Callback<CardTypeReturnObject> {
            override fun onFailure(call: Call<CardTypeReturnObject>, t: Throwable) {
                Timber.e(t)
                setSuperTypesLoaded(true)
                checkAllLoaded()
            }

            override fun onResponse(call: Call<CardTypeReturnObject>, response: Response<CardTypeReturnObject>) {
                var items = response.body()?.data
                if(items != null) {
                    Timber.d("Card Super Types: %s", items)
                    GathererRunTimeObjects.getInstance().setCardSuperTypes(items)
                    GathererStore.persist(activity.application)
                }
                setSuperTypesLoaded(true)
                checkAllLoaded()
                filterViewModel?.searchInputLiveData?.postValue(true)
            }

        })
    }

    /**
     * Same pattern for card types. A missing body leaves the stored types untouched but still sets
     * typesLoaded.
     */
    fun loadCardTypes(activity: FragmentActivity?, authModel: AuthModel?, filterViewModel: CardFilterViewModel?) {
        if(activity == null || authModel == null) return
        typesLoaded = false
        val api = createApiService(activity, authModel)
        api.getTypes().enqueue(object: Callback<CardTypeReturnObject> {
            override fun onFailure(call: Call<CardTypeReturnObject>, t: Throwable) {
                Timber.e(t)
                setTypesLoaded(true)
                checkAllLoaded()
            }

            override fun onResponse(call: Call<CardTypeReturnObject>, response: Response<CardTypeReturnObject>) {
                var items = response.body()?.data
                if(items != null) {
                    Timber.d("Card Types: %s", items)
                    GathererRunTimeObjects.getInstance().setCardTypes(items)
                    GathererStore.persist(activity.application)
                }
                setTypesLoaded(true)
                checkAllLoaded()
                filterViewModel?.searchInputLiveData?.postValue(true)
            }

        })
    }

    /**
     * Searches by name only: one CardName Autocomplete filter, the first page of 20 cards, sorted
     * by CardSearchState.sortOrder. Nothing is sent when activity or authModel is null.
     */
    fun simpleSearch(cardName: String, activity: FragmentActivity?, authModel: AuthModel?) {
        if(activity == null || authModel == null) return
        val api = createApiService(activity, authModel)
        val filters: List<Filter> =
            buildCardNameFilters(cardName)
        // A null CardSearchState.sortOrder gives CardName, ascending.
        val sortOrder: String? = toSortOrderName(CardSearchState.sortOrder)
        val sortField: String? = toSortFieldName(CardSearchState.sortOrder)
        val parameters: Array<SearchParameter> = arrayOf(
            SearchParameter(
                null,
                filters,
                sortField,
                sortOrder,
                1,
                20
            )
        )
        val callback = createParameterCallback(activity, parameters)
        // The request is built from parameters[0], the same object the callback later hands to the
        // results fragment.
        api.search(parameters[0]).enqueue(object: Callback<SearchReturnObject> {
            override fun onFailure(call: Call<SearchReturnObject>, e: Throwable) {
                callback.onError(e as Exception)
                Timber.e(e)
            }

            override fun onResponse(call: Call<SearchReturnObject>, response: Response<SearchReturnObject>) {
                var items = response.body()?.data
                // An error part in the response takes precedence over any data. It, or a reply
                // without data, is reported as JoinFlowException, so the callback shows the "no
                // cards" toast rather than the connection-lost screen.
                if(response.errorBody() != null || items == null) {
                    Timber.d("GraphQl Error Response: %s", response.errorBody())
                    callback.onError(JoinFlowException("no Cards"))
                    return
                }
                if(items != null) {
                    // Analytics are recorded before the result is shown, with the card name as the
                    // search text and totalItems taken as 0 when it is absent.
                    SearchAnalytics().trackSearch("simple", items.totalItems ?: 0, null, cardName, authModel, activity.application)
                    if(items.items != null) {
                        callback.onSuccess(items)
                        Timber.d("GraphQl Response: %s", items.items)
                    } else callback.onError(JoinFlowException("no Cards"))
                }

                Timber.d("GraphQl Response: was Null")
            }

        })
    }

    /**
     * Same flow as simpleSearch, with three differences. The filters come from SearchFilterBuilder
     * for the given CardSearchFilter. The reply goes to a PlainSearchCallback. Analytics receive
     * the filter object instead of a name.
     */
    fun advancedSearch(advancedSearchObject: CardSearchFilter, activity: FragmentActivity?, authModel: AuthModel?) {
        if(activity == null || authModel == null) return
        val api = createApiService(activity, authModel)
        val filters: List<Filter> = SearchFilterBuilder().buildFilters(advancedSearchObject)
        val sortOrder: String? = toSortOrderName(CardSearchState.sortOrder)
        val sortField: String? = toSortFieldName(CardSearchState.sortOrder)
        val parameters: Array<SearchParameter> = arrayOf(
            SearchParameter(
                null,
                filters,
                sortField,
                sortOrder,
                1,
                20
            )
        )
        val callback = createSearchCallback(activity, parameters)
        api.search(parameters[0]).enqueue(object: Callback<SearchReturnObject> {
            override fun onFailure(call: Call<SearchReturnObject>, e: Throwable) {
                callback.onError(e as Exception)
                Timber.e(e)
            }

            override fun onResponse(call: Call<SearchReturnObject>, response: Response<SearchReturnObject>) {
                var items = response.body()?.data
                if(response.errorBody() != null || items == null) {
                    Timber.d("GraphQl Error Response: %s", response.errorBody())
                    callback.onError(JoinFlowException("no Cards"))
                    return
                }
                if(items != null) {
                    SearchAnalytics().trackSearch("advanced", items.totalItems ?: 0, advancedSearchObject, null, authModel, activity.application)
                    if(items.items != null) {
                        callback.onSuccess(items)
                        Timber.d("GraphQl Response: %s", items.items)
                    } else callback.onError(JoinFlowException("no Cards"))
                }
                Timber.d("GraphQl Response: was Null")
            }

        })
    }

    /**
     * Re-runs a search using the filters of searchParameter, with fresh paging and sort; its own
     * sort and page are dropped. Example: with page and cardsPerPage both null, it requests page 1
     * with 20 cards. The caller's SearchCallback receives the outcome directly. It returns without
     * a request when activity, authModel or searchParameter is null.
     */
    fun filterSearch(activity: FragmentActivity?, authModel: AuthModel?, searchParameter: SearchParameter?, cardsPerPage: Int?, page: Int?, sortCardInput: MagicCardSortInput?, param: SearchCallback) {
        if(activity == null || authModel == null || searchParameter == null) return
        val api = createApiService(activity, authModel)
        val currentPage = page ?: 1
        val sortOrder: String? = toSortOrderName(sortCardInput)
        val sortField: String? = toSortFieldName(sortCardInput)
        val magicParameter = SearchParameter(null, searchParameter.filters, sortField, sortOrder, currentPage, cardsPerPage ?: 20)
        // Stored before the request is sent, so CardSearchState holds the latest requested page
        // even if that request then fails.
        CardSearchState.searchParameter = magicParameter
        api.search(magicParameter).enqueue(object: Callback<SearchReturnObject> {
            override fun onFailure(call: Call<SearchReturnObject>, e: Throwable) {
                param.onError(e as Exception)
                Timber.e(e)
            }

            override fun onResponse(call: Call<SearchReturnObject>, response: Response<SearchReturnObject>) {
                var items = response.body()?.data
                // An error body or missing data is reported to the caller's callback as a
                // JoinFlowException.
                if(response.errorBody() != null || items == null) {
                    Timber.d("GraphQl Error Response: %s", response.errorBody())
                    param.onError(JoinFlowException("no Cards"))
                    return
                }
                if(items != null) {
                    SearchAnalytics().trackSearch("filter", items.totalItems ?: 0, null, null, authModel, activity.application)
                    if (items.items != null) {
                        param.onSuccess(items)
                        Timber.d("GraphQl Response: %s", items.items)
                    } else param.onError(JoinFlowException("no Cards"))
                }
                Timber.d("GraphQl Response: was Null")
            }

        })

    }

    /**
     * Public, so code outside this object can mark a list done as well as the loaders can. Call
     * checkAllLoaded afterwards for the change to reach allLoaded.
     */
    fun setArtistsLoaded(value: Boolean) {
        artistsLoaded = value
    }

    /**
     * Returns the shared field itself, so observers registered on it see every post from
     * checkAllLoaded.
     */
    fun getAllLoaded(): MutableLiveData<Boolean> = allLoaded

    fun setSetsLoaded(value: Boolean) {
        setsLoaded = value
    }

    fun setSubTypesLoaded(value: Boolean) {
        subTypesLoaded = value
    }

    fun setSuperTypesLoaded(value: Boolean) {
        superTypesLoaded = value
    }

    fun setTypesLoaded(value: Boolean) {
        typesLoaded = value
    }

    /**
     * Returns a one-element list holding cardName unchanged; an empty name is not rejected here.
     */
    fun buildCardNameValues(cardName: String): List<Value> {
        val values = ArrayList<Value>()
        values.add(Value(cardName, null, "Inc"))
        return values
    }

    /**
     * Wraps those values in a single CardName filter of kind Autocomplete, as simpleSearch uses
     * it.
     */
    fun buildCardNameFilters(cardName: String): List<Filter> {
        val filters = ArrayList<Filter>()
        filters.add(Filter("CardName", "Autocomplete", buildCardNameValues(cardName)))
        return filters
    }

    /**
     * Loads the card sets and skips the request when activity or authModel is null. Unlike the
     * other loaders, it posts searchResultLiveData, and it stores data only when both data and
     * data.items are present.
     */
    fun loadSets(activity: FragmentActivity?, authModel: AuthModel?, filterViewModel: CardFilterViewModel?) {
        if(activity == null || authModel == null) return
        setsLoaded = false
        val api = createApiService(activity, authModel)
        api.getSets().enqueue(object: Callback<SetsReturnObject> {
            override fun onFailure(call: Call<SetsReturnObject>, t: Throwable) {
                Timber.e(t)
                setSetsLoaded(true)
                checkAllLoaded()
            }

            override fun onResponse(call: Call<SetsReturnObject>, response: Response<SetsReturnObject>) {
                var items = response.body()?.data
                if(items != null && items.items != null) {
                    Timber.d("Card Sets: %s", items.items)
                    // The same list feeds both the set information and the magic card sets,
                    // followed by one persist call.
                    GathererRunTimeObjects.getInstance().setSetInformation(items.items.orEmpty())
                    GathererRunTimeObjects.getInstance().setMagicCardSets(items.items.orEmpty())
                    GathererStore.persist(activity.application)
                }
                setSetsLoaded(true)
                checkAllLoaded()
                filterViewModel?.searchResultLiveData?.postValue(true)
            }

        })
    }

    /**
     * Matches the sort field by identity. Example: an input whose getSortBy is Power gives Power.
     * A null input, or any field not listed, gives CardName.
     */
    fun toSortFieldName(sortInput: MagicCardSortInput?): String {
        if (sortInput == null) return "CardName"
        val sortBy = sortInput.getSortBy()
        return when {
            sortBy === SortField.ArtistName -> "ArtistName"
            sortBy === SortField.CardColor -> "CardColor"
            sortBy === SortField.CardName -> "CardName"
            sortBy === SortField.CollectorNumber -> "CollectorNumber"
            sortBy === SortField.ConvertedManaCost -> "ConvertedManaCost"
            sortBy === SortField.Power -> "Power"
            sortBy === SortField.Rarity -> "Rarity"
            sortBy === SortField.Toughness -> "Toughness"
            else -> "CardName"
        }
    }

    /**
     * Only an identity match with Descending gives Descending. A null input or any other order
     * gives Ascending.
     */
    fun toSortOrderName(sortInput: MagicCardSortInput?): String {
        return if (sortInput?.getOrderBy() === SortDirectionEnum.Descending) "Descending" else "Ascending"
    }

    /**
     * True while pageIndex is below totalPages. Example: pageIndex 2 of 3 gives true, and 3 of 3
     * gives false. Null data compares 0 with 0 and gives false, but a missing pageIndex with
     * totalPages 3 gives true.
     */
    fun hasMorePages(data: Data?): Boolean {
        val totalPages: Int = data?.totalPages ?: 0
        val page: Int = data?.pageIndex ?: 0
        return page < totalPages
    }

    // Builds the card service client with logging, connectivity and auth interceptors.
    private fun createApiService(context: Context, authModel: AuthModel)
    : CardSearchApi {
        // Each call builds a new client and a new Retrofit instance. Interceptors run in the order
        // they are added: logging, then the connectivity check, then auth.
        val interceptor = HttpLoggingInterceptor()
        val clientBuilder = ClientConfigurer()
            .configure(OkHttpClient.Builder())
            .addInterceptor(interceptor)
            .addInterceptor(NetworkConnectivityInterceptor(context))
            .addInterceptor(AuthInterceptor(authModel))
            .build()
        // Requests go to AppDispatchers.cardsBaseUrl, and Gson parses the replies into the
        // return-object types.
        val retrofit = Retrofit.Builder()
            .client(clientBuilder)
            .baseUrl(AppDispatchers.cardsBaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(CardSearchApi::class.java)
    }

}
