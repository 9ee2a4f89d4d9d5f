/*
 * Holds one instance of each advanced-search panel for the card search screen, shows them in a
 * RecyclerView as a fixed, ordered list of items, and turns their current state into a
 * CardSearchFilter on demand. setupFilterList must run first with the inflated screen view. It
 * builds the items, attaches the adapter and wires the clear-all button. From then on, each time
 * SliderStates reports a filter change, the button's visibility is recomputed from every panel.
 * The type, set and artist choice lists come from GathererRunTimeObjects runtime data, sorted,
 * with bundled default lists used when that data yields nothing.
 */
package cardsearch

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selection.RulesTextPanel
import app.selection.LoyaltySliderPanel
import app.selection.CategoryListPanel
import app.selection.ManaValueSliderPanel
import app.selection.CardNamePanel
import app.selection.ToughnessSliderPanel
import app.selection.SuperTypeBinder
import app.selection.MileagePanel
import app.selection.SubTypeBinder
import app.selection.RegionListPanel
import app.selection.CardTypeBinder
import app.selection.ArtistBinder
import app.selection.SortOptionPanel
import app.selection.PowerSliderPanel
import app.selection.ColorFilterPanel
import app.selection.SetBinder
import app.selection.YearRangePanel
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.defaultdata.artistList
import com.misatix.winter_orb.features.homescreen.cardsearch.defaultdata.cardSubTypeList
import com.misatix.winter_orb.features.homescreen.cardsearch.defaultdata.cardSuperTypeSelection
import com.misatix.winter_orb.features.homescreen.cardsearch.defaultdata.cardTypeSelection
import com.misatix.winter_orb.features.homescreen.cardsearch.defaultdata.createSetListItem
import com.misatix.winter_orb.features.homescreen.cardsearch.defaultdata.getListOfDataSets
import com.misatix.winter_orb.features.homescreen.cardsearch.service.GathererRunTimeObjects
import logging.Logger

class CardFilterViewModel : ViewModel() {
    val searchInputLiveData = MutableLiveData<Any>()
    val searchResultLiveData = MutableLiveData<Any>()

    /**
     * Each panel is created once per ViewModel. It is handed to the adapter as an item controller
     * and is also read back by buildSearchCriteria and hasActiveFilters, so the panel object is
     * the single place where its filter state lives.
     */
    private val manaValueFilter = ManaValueSliderPanel()
    private val powerFilter = PowerSliderPanel()
    private val toughnessFilter = ToughnessSliderPanel()
    private val loyaltyFilter = LoyaltySliderPanel()
    private val convertedManaCostFilter = CategoryListPanel()
    private val handModifierFilter = RegionListPanel()

    private val colorFilter = ColorFilterPanel()

    private val cardNameFilter = CardNamePanel()
    private val rulesTextFilter = RulesTextPanel()

    private val cardTypeFilter = CardTypeBinder()
    private val superTypeFilter = SuperTypeBinder()
    private val subTypeFilter = SubTypeBinder()
    private val flavorTextFilter = YearRangePanel()
    private val setFilter = SetBinder()
    private val abilityFilter = SortOptionPanel()
    private val artistFilter = ArtistBinder()
    private val tournamentFilter = MileagePanel()

    private val formatFilter = FormatFilterPanel()
    private val rarityFilter = RarityFilterBinder()

    /**
     * Calls submitQuery on four text-entry panels and addFilter on the color panel; what each call
     * does to that panel's state is decided inside the panel, not here.
     */
    fun clearFilters() {
        cardNameFilter.submitQuery()
        rulesTextFilter.submitQuery()
        flavorTextFilter.submitQuery()
        abilityFilter.submitQuery()
        colorFilter.addFilter()
    }

    /**
     * Builds a fresh CardSearchFilter on each call as a snapshot of every panel's current values.
     * The panel feeding each field is fixed by the assignments below, so moving a panel to a
     * different field changes which search criterion it controls. Nothing here validates or merges
     * values, so an untouched panel passes on whatever empty value it returns.
     */
    @SuppressWarnings("LongMethod")
    fun buildSearchCriteria(): CardSearchFilter {
        val filter = CardSearchFilter()
        filter.manaSelectorChips = colorFilter.selectedFilters
        filter.cardNameChips = cardNameFilter.searchRequestList
        filter.rulesTextChips = rulesTextFilter.searchRequestList
        filter.cardTypeChips = cardTypeFilter.getChips()
        filter.cardSuperTypeChips = superTypeFilter.getChips()
        filter.cardSubTypeChips = subTypeFilter.getChips()
        filter.manaCostChips = flavorTextFilter.searchRequestList
        filter.expansionChips = setFilter.getChips()
        filter.expansionTwoChips = abilityFilter.searchRequestList
        filter.artistsChips = artistFilter.getChips()
        filter.markChips = tournamentFilter.searchRequestList
        filter.mana = manaValueFilter.selectedValues
        filter.loyalty = loyaltyFilter.selectedValues
        filter.toughness = toughnessFilter.selectedValues
        filter.power = powerFilter.selectedValues
        filter.handModifier = convertedManaCostFilter.selectedValues
        filter.lifeModifier = handModifierFilter.selectedValues
        filter.formatList = formatFilter.getCheckedFormats()
        // Rarities go through setRarityList rather than a property assignment, so any handling of
        // that list happens inside CardSearchFilter.
        filter.setRarityList(rarityFilter.getCheckedRarities())
        return filter
    }

    /**
     * Builds one AdvancedSearchRecyclerObject per panel and installs them in the cardRecycler
     * list, where the add order below is the on-screen order. The type, set and artist choice
     * lists are loaded synchronously here, so runtime data must already be available when this
     * runs for it to be used instead of the defaults.
     */
    @SuppressWarnings("LongMethod")
    fun setupFilterList(view: View, lifecycleOwner: LifecycleOwner) {
        val adapterItems = mutableListOf<AdvancedSearchRecyclerObject>()

        // Card Name Filter
        val cdit = AdvancedSearchRecyclerObject(
            controller = cardNameFilter,
            title = view.resources.getString(R.string.card_name_header),
            hint = view.resources.getString(R.string.enter_card_name),
            selection = mutableListOf(),
            multiLine = false,
            viewName = "CARD_NAME",
            currentText = ""
        )
        // Text-entry panels get an empty mutable selection list because they offer no predefined
        // choices.
        adapterItems.add(cdit)

        // Rules Text Filter
        val rtf = AdvancedSearchRecyclerObject(
            controller = rulesTextFilter,
            title = view.resources.getString(R.string.rules_text_header),
            hint = view.resources.getString(R.string.enter_rules_terms),
            selection = mutableListOf(),
            multiLine = false,
            viewName = "RULES_TEXT",
            currentText = ""
        )
        adapterItems.add(rtf)

        // Super Type Filter
        val spt = AdvancedSearchRecyclerObject(
            controller = superTypeFilter,
            title = view.resources.getString(R.string.card_super_type_text),
            hint = view.resources.getString(R.string.type_or_choose_from_list),
            selection = loadSuperTypes(),
            multiLine = false,
            viewName = "CARD_SUPERTYPE",
            currentText = ""
        )
        adapterItems.add(spt)

        // Card Type Filter
        val ctfb = AdvancedSearchRecyclerObject(
            controller = cardTypeFilter,
            title = view.resources.getString(R.string.card_type_header),
            hint = view.resources.getString(R.string.type_or_choose_from_list),
            selection = loadCardTypes(),
            multiLine = false,
            viewName = "CARD_TYPE",
            currentText = ""
        )
        adapterItems.add(ctfb)

        // Sub Type Filter
        val stfb = AdvancedSearchRecyclerObject(
            controller = subTypeFilter,
            title = view.resources.getString(R.string.card_subtype_header),
            hint = view.resources.getString(R.string.type_or_choose_from_list),
            selection = loadSubTypes(),
            multiLine = false,
            viewName = "CARD_SUB_TYPE",
            currentText = ""
        )
        adapterItems.add(stfb)

        // Color Selection Filter
        val trta = AdvancedSearchRecyclerObject(
            controller = colorFilter,
            title = "",
            hint = "",
            selection = mutableListOf(),
            multiLine = false,
            viewName = "COLOR",
            currentText = ""
        )
        adapterItems.add(trta)

        // Mana Value Filter
        val manaFilter = AdvancedSearchRecyclerObject(
            controller = manaValueFilter,
            title = view.resources.getString(R.string.mana_value_header),
            hint = "",
            selection = mutableListOf(),
            multiLine = false,
            viewName = "MANA_VALUE",
            currentText = ""
        )
        adapterItems.add(manaFilter)

        // Power Filter
        val powerSlider = AdvancedSearchRecyclerObject(
            controller = powerFilter,
            title = view.resources.getString(R.string.list_by_power),
            hint = "",
            selection = mutableListOf(),
            multiLine = false,
            viewName = "POWER",
            currentText = ""
        )
        adapterItems.add(powerSlider)

        // Toughness Filter
        val toughnessSlider = AdvancedSearchRecyclerObject(
            controller = toughnessFilter,
            title = view.resources.getString(R.string.list_by_toughness),
            hint = "",
            selection = mutableListOf(),
            multiLine = false,
            viewName = "TOUGHNESS",
            currentText = ""
        )
        adapterItems.add(toughnessSlider)

        // Loyalty Filter
        val loyaltySlider = AdvancedSearchRecyclerObject(
            controller = loyaltyFilter,
            title = view.resources.getString(R.string.list_by_loyalty),
            hint = "",
            selection = mutableListOf(),
            multiLine = false,
            viewName = "LOYALTY",
            currentText = ""
        )
        adapterItems.add(loyaltySlider)

        // Format Filter
        val formats = AdvancedSearchRecyclerObject(
            controller = formatFilter,
            title = "",
            hint = "",
            selection = mutableListOf(),
            multiLine = false,
            viewName = "FORMAT",
            currentText = ""
        )
        adapterItems.add(formats)

        // Sets Filter
        val stef = AdvancedSearchRecyclerObject(
            controller = setFilter,
            title = view.resources.getString(R.string.sets_header),
            hint = view.resources.getString(R.string.set_name),
            selection = loadSets(view),
            multiLine = true,
            viewName = "SETS",
            currentText = ""
        )
        // Sets is the only item created with multiLine = true, and its choices are the name and
        // code pairs built by loadSets.
        adapterItems.add(stef)

        // Rarity Filter
        val rarityFilter = AdvancedSearchRecyclerObject(
            controller = this.rarityFilter,
            title = "",
            hint = "",
            selection = mutableListOf(),
            multiLine = false,
            viewName = "RARITY",
            currentText = ""
        )
        // The local val shadows the rarityFilter property, which is why the controller above is
        // reached through this.rarityFilter.
        adapterItems.add(rarityFilter)

        // Artist Filter
        val ac = AdvancedSearchRecyclerObject(
            controller = artistFilter,
            title = view.resources.getString(R.string.artist_header),
            hint = view.resources.getString(R.string.artist_hint_text),
            selection = loadArtists(),
            multiLine = false,
            viewName = "ARTIST",
            currentText = ""
        )
        adapterItems.add(ac)

        // Empty item
        val emp = AdvancedSearchRecyclerObject(
            controller = Any(),
            title = "",
            hint = "",
            selection = mutableListOf(),
            multiLine = false,
            viewName = "EMPTY",
            currentText = ""
        )
        // Closing placeholder whose controller is a bare Any(), so it is tied to no panel and is
        // read by neither buildSearchCriteria nor hasActiveFilters.
        adapterItems.add(emp)

        val rv = view.findViewById<RecyclerView>(R.id.cardRecycler)
        rv.layoutManager = LinearLayoutManager(view.context)
        // The adapter receives the lifecycle owner together with the ordered items; this ViewModel
        // keeps no reference to the list after this call.
        val ca = AdvancedSearchAdapter(lifecycleOwner, adapterItems)
        rv.adapter = ca

        // Registers a new SliderStates observer on every call of setupFilterList; LiveData drops
        // it when the owner reaches DESTROYED.
        bindClearAllButton(view, lifecycleOwner)
    }

    /**
     * Underlines the clear-all label, mirrors its text into contentDescription and routes clicks
     * to onClearAllClicked. With a null view the button setup is skipped, but the filter-change
     * observer is still registered. In that case hasActiveFilters returns false and
     * setClearAllVisibility ignores the null view, so each emission does nothing.
     */
    private fun bindClearAllButton(view: View?, owner: LifecycleOwner) {
        if (view != null) {
            val clearAllBtn = view.findViewById<TextView>(R.id.clearAllButton)
            val clearAllText = SpannableString(clearAllBtn.text)
            // The span runs from index 0 to the full length, so the whole label is underlined; 0
            // is passed as the span flags.
            clearAllText.setSpan(UnderlineSpan(), 0, clearAllText.length, 0)
            clearAllBtn.text = clearAllText
            clearAllBtn.contentDescription = clearAllBtn.text.toString()
            clearAllBtn.setOnClickListener(this::onClearAllClicked)
        }

        // Each emission rechecks every panel; the emitted Boolean plays no part in deciding
        // visibility.
        SliderStates.filterChanges().observe(
            owner,
            Observer { onFilterChanged(view, it) }
        )
    }

    /**
     * Raises the shared reset flag in SliderStates and lowers it straight away, so the flag is
     * left false after every click; the clicked view argument is not used.
     */
    private fun onClearAllClicked(view: View) {
        SliderStates.setReset(true)
        SliderStates.setReset(false)
    }

    /**
     * Shows clear-all when any panel reports a selection and hides it otherwise, regardless of b.
     */
    private fun onFilterChanged(view: View?, b: Boolean) {
        when {
            hasActiveFilters(view) -> setClearAllVisibility(view, View.VISIBLE)
            else -> setClearAllVisibility(view, View.GONE)
        }
    }

    /**
     * Queries panels in a fixed order and returns at the first one reporting a selection, so later
     * panels are not asked once one matches. Panels answer through different methods
     * (hasSelection, hasActiveFilters, hasAnySelection, and isClearButtonVisible for color). A
     * panel added to this class must also be added here, or selecting in it will not reveal
     * clear-all. Returns false whenever the view is null.
     */
    @Suppress("LongMethod")
    private fun hasActiveFilters(view: View?): Boolean {
        if (view == null) return false
        when {
            colorFilter.isClearButtonVisible() -> return true
            manaValueFilter.hasSelection() -> return true
            loyaltyFilter.hasSelection() -> return true
            toughnessFilter.hasSelection() -> return true
            powerFilter.hasSelection() -> return true
            convertedManaCostFilter.hasSelection() -> return true
            handModifierFilter.hasSelection() -> return true
            cardNameFilter.hasActiveFilters() -> return true
            rulesTextFilter.hasActiveFilters() -> return true
            superTypeFilter.hasSelection() -> return true
            cardTypeFilter.hasSelection() -> return true
            subTypeFilter.hasSelection() -> return true
            flavorTextFilter.hasActiveFilters() -> return true
            setFilter.hasSelection() -> return true
            abilityFilter.hasActiveFilters() -> return true
            artistFilter.hasSelection() -> return true
            formatFilter.hasAnySelection() -> return true
            rarityFilter.hasActiveFilters() -> return true
            tournamentFilter.hasActiveFilters() -> return true
            else -> return false
        }
    }

    /**
     * Looks the button up on every call instead of caching it, so it always acts on the view
     * passed in.
     */
    private fun setClearAllVisibility(view: View?, clearAllVisibility: Int) {
        if (view != null) {
            view.findViewById<TextView>(R.id.clearAllButton).visibility = clearAllVisibility
        }
    }

    /**
     * Returns a new mutable copy of cardTypeSelection, so callers can change the result without
     * altering the shared defaults.
     */
    private fun defaultCardTypes(): MutableList<String> {
        return cardTypeSelection.toMutableList()
    }

    /**
     * Copies the non-null runtime card types, sorts them in natural String order, and falls back
     * to the defaults only when nothing remains. That order is case-sensitive, so "Zombie" sorts
     * before "artifact". For example, a runtime list of [null, null] gives the defaults, while
     * ["Land", null] gives ["Land"].
     */
    private fun loadCardTypes(): List<String> {
        val types = mutableListOf<String>()
        val foundTypes = GathererRunTimeObjects.runtimeData().cardTypes

        foundTypes.filterNotNullTo(types)
        types.sort()

        if (types.isEmpty()) {
            Logger.instance.log("Use FallBack Types")
            return defaultCardTypes()
        }

        Logger.instance.log("Use saved Types")
        return types
    }

    private fun defaultSuperTypeList(): List<String> {
        return cardSuperTypeSelection.toMutableList()
    }

    /**
     * Same null-drop, sort and fallback steps as loadCardTypes, applied to the runtime supertypes.
     */
    private fun loadSuperTypes(): List<String> {
        val types = mutableListOf<String>()
        val foundTypes = GathererRunTimeObjects.runtimeData().cardSuperTypes

        foundTypes.filterNotNullTo(types)
        types.sort()

        if (types.isEmpty()) {
            Logger.instance.log("Use FallBack SuperTypes")
            return defaultSuperTypeList()
        }

        Logger.instance.log("Use saved SuperTypes")
        return types
    }

    /**
     * Unlike the other default helpers, this returns cardSubTypeList itself rather than a copy.
     */
    private fun defaultSubTypeList(): List<String> {
        return cardSubTypeList
    }

    /**
     * Same null-drop, sort and fallback steps as loadCardTypes; the fallback result is the shared
     * cardSubTypeList.
     */
    private fun loadSubTypes(): List<String> {
        val types = mutableListOf<String>()
        val foundTypes = GathererRunTimeObjects.runtimeData().cardSubTypes

        foundTypes.filterNotNullTo(types)
        types.sort()

        if (types.isEmpty()) {
            Logger.instance.log("Use FallBack SubTypes")
            return defaultSubTypeList()
        }

        Logger.instance.log("Use Saved SubTypes")
        return types
    }

    /**
     * Pairs each runtime set name with every set entry whose setName equals it ignoring case, and
     * formats each pair with createSetListItem. Output follows the sorted name order. A name with
     * no matching entry is dropped, and a name matching two entries yields two items. The nested
     * scan makes one comparison per name and entry pair.
     */
    private fun loadSets(view: View): List<String> {
        val setNames = GathererRunTimeObjects.runtimeData().setNames.toMutableList()
        val setCodes = GathererRunTimeObjects.runtimeData().magicCardSets.toMutableList()
        val returnSetList = mutableListOf<String>()
        // Only the names are sorted; the entry list keeps its runtime order, which only affects
        // ordering among several matches for the same name.
        setNames.sort()

        for (itName in setNames) {
            for (itSet in setCodes) {
                // The match ignores case, so "Alpha" pairs with an entry named "ALPHA". A null
                // entry yields a null setName, which does not match a non-null name.
                if (itName.equals(itSet?.setName, ignoreCase = true)) {
                    returnSetList.add(createSetListItem(itSet?.setName, itSet?.setCode))
                }
            }
        }

        // Falls back to the bundled set list when no name found a matching entry, which includes
        // the case where either runtime list is empty.
        if (returnSetList.isEmpty()) {
            return getListOfDataSets(view.context).toList()
        }

        return returnSetList
    }

    private fun defaultArtistList(): List<String> {
        return artistList.toMutableList()
    }

    /**
     * Same null-drop, sort and fallback steps as loadCardTypes, but without logging which source
     * was used.
     */
    private fun loadArtists(): List<String> {
        val artists = mutableListOf<String>()
        val foundArtists = GathererRunTimeObjects.runtimeData().artists

        foundArtists.filterNotNullTo(artists)
        artists.sort()

        if (artists.isEmpty()) {
            return defaultArtistList()
        }

        return artists
    }
}
