/*
 * Shows one card search result at a time in a horizontally paged list and keeps it in step with
 * the shared search results. newInstance puts the cards and start position in CardDetailsStore
 * before the fragment exists. onAttach then fills presenter through Dagger, and onCreateView hands
 * the inflated view, presenter and start position to CardDetailsViewModel.bind. After that, every
 * new value of CardSearchState.resultsLiveData goes to the view model through updateCards.
 * onResume removes the fragment when the store holds no cards.
 */
package app.carddetail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import app.cardsearch.CardSearchState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item
import imaging.ImageBinder
import javax.inject.Inject
import app.resources.DrawableLoader

class CardDetailsFragment : Fragment() {

    @Inject
    lateinit var presenter: AuthModel

    private val viewModel: CardDetailsViewModel by viewModels()

    /**
     * Injection runs only while an activity is attached, and it must come before onCreateView,
     * which passes presenter to the view model.
     */
    override fun onAttach(context: Context) {
        activity?.let {
            (it.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        val view =  inflater.inflate(R.layout.card_details_fragment, container, false)
        enableOrientation()
        // The start position comes from the store that newInstance wrote, not from fragment
        // arguments.
        activity?.let { viewModel.bind(view, it, presenter, CardDetailsStore.startPosition, this) }
        val cardsData = CardSearchState.resultsLiveData
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed;
        // later pages loaded by the view model arrive here.
        cardsData.observe(viewLifecycleOwner) { list ->
            updateCards(
                this,
                list
            )
        }

        return view
    }

    private fun enableOrientation() {
        // postValue applies the flag on the main thread later, not at once.
        OrientationPreferenceManagerImpl.orientationEnabled.postValue(true)
    }

    override fun onResume() {
        super.onResume()
        // The fragment stays only when the stored list is non-null and non-empty; a null or empty
        // list falls through to removal.
        if (CardDetailsStore.cards != null && CardDetailsStore.cards?.isNotEmpty() != false) { return }
        CardDetailsStore.cards = null
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw.
        activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)?.remove(this)?.commitAllowingStateLoss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val backgroundImage = view.findViewById<ImageView>(R.id.cardDetailsBackground)
        val backgroundLayer = view.findViewById<ImageView>(R.id.containerBackgroundOverlay)
        setBackgroundImages(backgroundImage, backgroundLayer)
    }

    private fun setBackgroundImages(backgroundImage: ImageView, backgroundLayer: ImageView) {
        val drawable = DrawableLoader.getDrawable(
            resources,
            R.drawable.card_database_background_image,
            null
        )
        val activity = activity
        if (activity != null) {
            backgroundImage.setImageDrawable(drawable)
            ImageBinder.bindBackground(activity, backgroundImage)
        }
        backgroundLayer.setImageDrawable(
            DrawableLoader.getDrawable(
                resources,
                R.drawable.gradient_background_overlay_dark,
                null
            )
        )
    }

    companion object {

        /**
         * The list is kept in the shared static store rather than a Bundle, so a later call
         * replaces what an earlier instance sees.
         */
        fun newInstance(cards: List<Item?>?, position: Int): CardDetailsFragment {
            CardDetailsStore.cards = cards
            CardDetailsStore.startPosition = position
            return CardDetailsFragment()
        }

        /**
         * Null or empty lists are ignored, and so are calls that arrive before the fragment has a
         * view.
         */
        private fun updateCards(
            fragment: CardDetailsFragment,
            cards: List<Item?>?
        ) {
            val view = fragment.view
            val ready = cards != null && cards.isNotEmpty()

            if (view != null && ready) {
                fragment.viewModel.updateCards(view, cards)
            }
        }
    }}
