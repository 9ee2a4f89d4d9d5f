/*
 * Lets a player edit their counters and designations in one overlay. On creation it fills the
 * incrementers and designation toggles from the player's saved counter selection and storm
 * counter. The toggles and the clear button change only the views. Pressing back reads the views
 * into a new list of designations and positive counters, saves it for the selected player, shares
 * the storm counter with every player and removes the fragment.
 */
package app.zaltemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.CounterIncrementer
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.DesignationSelectionLayout
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter

/**
 * Keeps no state of its own beyond what CounterFragmentBase holds; all reads and writes go through
 * the player objects in MineRelRuntime.
 */
class CounterSelectionFragment : CounterFragmentBase() {

    /**
     * Picks the saved counter list by playerNumber; any number other than 1 to 5 falls through to
     * player 6, and the result may be null.
     */
    private fun getSelectedCounters(): List<MineRelCounter>? {
        when (playerNumber) {
            1 -> return MineRelRuntime.player1.counterSelection.value
            2 -> return MineRelRuntime.player2.counterSelection.value
            3 -> return MineRelRuntime.player3.counterSelection.value
            4 -> return MineRelRuntime.player4.counterSelection.value
            5 -> return MineRelRuntime.player5.counterSelection.value
            else -> return MineRelRuntime.player6.counterSelection.value
        }
    }

    /**
     * Copies each saved counter into its matching view by counterType: amounts go to incrementers,
     * designations only switch their layout on, and unknown types are skipped; a null selection
     * leaves the inflated defaults.
     */
    private fun applyCounters(view: View, selection: List<MineRelCounter>?) {
        val counters = selection ?: return
        counters.forEach { counter ->
            when (counter.counterType) {
                "POISON" -> view.findViewById<CounterIncrementer>(R.id.poison)
                    .setCounterAmount(counter.currentAmount)
                "RING" -> view.findViewById<CounterIncrementer>(R.id.ring)
                    .setCounterAmount(counter.currentAmount)
                "EXPERIENCE" -> view.findViewById<CounterIncrementer>(R.id.experience)
                    .setCounterAmount(counter.currentAmount)
                "GENERIC" -> view.findViewById<CounterIncrementer>(R.id.generic)
                    .setCounterAmount(counter.currentAmount)
                "ENERGY" -> view.findViewById<CounterIncrementer>(R.id.energy)
                    .setCounterAmount(counter.currentAmount)
                "MONARCH" -> view.findViewById<DesignationSelectionLayout>(R.id.monarchLayout).isSelected =
                    true
                "INITIATIVE" -> view.findViewById<DesignationSelectionLayout>(R.id.initiativeLayout).isSelected =
                    true
                "ASCEND" -> view.findViewById<DesignationSelectionLayout>(R.id.ascendLayout).isSelected =
                    true
            }
        }
    }

    /**
     * Registered as the background's click handler so taps there are consumed instead of reaching
     * views behind the overlay.
     */
    private fun ignoreBackgroundClick(view: CounterSelectionFragment) {
        // Do nothing
    }

    /**
     * The three toggles flip only the view's selected state; the runtime is updated only when back
     * is pressed.
     */
    private fun toggleMonarch(view: View) {
        view.isSelected = !view.isSelected
    }

    private fun toggleInitiative(view: View) {
        view.isSelected = !view.isSelected
    }

    private fun toggleAscend(view: View) {
        view.isSelected = !view.isSelected
    }

    /**
     * Resets the designation toggles and all six incrementers on screen, storm included; nothing
     * is saved until onBackClick reads these views.
     */
    private fun clearAll(view: View, root: View) {
        root.findViewById<DesignationSelectionLayout>(R.id.monarchLayout).isSelected = false
        root.findViewById<DesignationSelectionLayout>(R.id.initiativeLayout).isSelected = false
        root.findViewById<DesignationSelectionLayout>(R.id.ascendLayout).isSelected = false

        root.findViewById<CounterIncrementer>(R.id.generic).setCounterAmount(0)
        root.findViewById<CounterIncrementer>(R.id.energy).setCounterAmount(0)
        root.findViewById<CounterIncrementer>(R.id.poison).setCounterAmount(0)
        root.findViewById<CounterIncrementer>(R.id.experience).setCounterAmount(0)
        root.findViewById<CounterIncrementer>(R.id.ring).setCounterAmount(0)
        root.findViewById<CounterIncrementer>(R.id.storm).setCounterAmount(0)
    }

    /**
     * A null storm counter leaves the storm incrementer at its layout value.
     */
    private fun applyStormCounter(root: View, stormCounter: MineRelCounter?) {
        stormCounter?.let {
            root.findViewById<CounterIncrementer>(R.id.storm)
                .setCounterAmount(it.currentAmount)
        }
    }

    /**
     * Builds the player's new selection from the views: designations come first, then generic,
     * energy, poison, experience and ring, each kept only if its amount is above zero. For
     * example, monarch on with poison 3 and ring 0 gives [MONARCH 1, POISON 3]. Storm is left out
     * of the list and handled separately.
     */
    private fun onBackClick(view: CounterSelectionFragment, root: View) {
        // Collects the selected designations and the counters above zero
        val activeCounters: MutableList<MineRelCounter> =
            mutableListOf<MineRelCounter>().collectActiveDesignations(root)

        addIfPositive(activeCounters, root.findViewById<CounterIncrementer>(R.id.generic).getCounter())
        addIfPositive(activeCounters, root.findViewById<CounterIncrementer>(R.id.energy).getCounter())
        addIfPositive(activeCounters, root.findViewById<CounterIncrementer>(R.id.poison).getCounter())
        addIfPositive(activeCounters, root.findViewById<CounterIncrementer>(R.id.experience).getCounter())
        addIfPositive(activeCounters, root.findViewById<CounterIncrementer>(R.id.ring).getCounter())
        // Saves the player counters first: the storm setter below posts each player's current list.
        saveCounters(activeCounters)

        // Assigns the same storm counter object to all six players, whatever the player count.
        broadcastCounter(root.findViewById<CounterIncrementer>(R.id.storm).getCounter())

        // Dismisses the fragment
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.remove(view)
            ?.commit()
    }

    /**
     * Adds a counter with amount 1 for each selected designation, in monarch, initiative, ascend
     * order, and returns the same list.
     */
    private fun MutableList<MineRelCounter>.collectActiveDesignations(view: View): MutableList<MineRelCounter> =
        this.also {
            val isMonarch = view.findViewById<DesignationSelectionLayout>(R.id.monarchLayout).isSelected
            if (isMonarch) {
                // Only a selected monarch writes playerNumber to the runtime monarch value;
                // deselecting it does not change that value.
                this.add(MineRelCounter("MONARCH", 1))

                // If the player set to be the monarch, updates the monarch class
                MineRelRuntime.monarch.value = playerNumber
            }

            // Checks the initiative layout designation
            val isInitiative =
                view.findViewById<DesignationSelectionLayout>(R.id.initiativeLayout).isSelected
            if (isInitiative) {
                this.add(MineRelCounter("INITIATIVE", 1))
            }

            // Checks the ascend layout designation
            val isAscend = view.findViewById<DesignationSelectionLayout>(R.id.ascendLayout).isSelected
            if (isAscend) {
                this.add(MineRelCounter("ASCEND", 1))
            }
        }

    /**
     * Replaces the selected player's counterSelection value with the list; player numbers outside
     * 1 to 5 map to player 6.
     */
    private fun saveCounters(list: MutableList<MineRelCounter>) {
        when (playerNumber) {
            1 -> MineRelRuntime.player1.counterSelection.value = list
            2 -> MineRelRuntime.player2.counterSelection.value = list
            3 -> MineRelRuntime.player3.counterSelection.value = list
            4 -> MineRelRuntime.player4.counterSelection.value = list
            5 -> MineRelRuntime.player5.counterSelection.value = list
            else -> MineRelRuntime.player6.counterSelection.value = list
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses one layout regardless of orientation or player count.
        return inflater.inflate(R.layout.fragment_counter_selection, container, false)
    }

    /**
     * super runs first because the base class reads player_number there, and every lookup below
     * depends on playerNumber.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieves the list of counters from the current player
        val selectedCounters = getSelectedCounters()

        // Applies the counters to the view
        applyCounters(view, selectedCounters)

        // Overrides the Storm counter with one retrieved from the player class
        applyStormCounter(view, playerCounter)

        // Ignore background clicks on the selection layout
        view.findViewById<ImageView>(R.id.backgroundImage).setOnClickListener {
            ignoreBackgroundClick(this)
        }

        // Allows the monarch designation to be toggled
        view.findViewById<DesignationSelectionLayout>(R.id.monarchLayout).setOnClickListener {
            toggleMonarch(it)
        }

        // Allows the initiative designation to be toggled
        view.findViewById<DesignationSelectionLayout>(R.id.initiativeLayout).setOnClickListener {
            toggleInitiative(it)
        }

        // Allows the ascend designation to be toggled
        view.findViewById<DesignationSelectionLayout>(R.id.ascendLayout).setOnClickListener {
            toggleAscend(it)
        }

        // Clears the view
        view.findViewById<TextView>(R.id.clearText).setOnClickListener {
            clearAll(it, view)
        }

        // Handles the Back Button
        view.findViewById<ImageView>(R.id.backToGameImage).setOnClickListener {
            // Passes the root view so onBackClick can read every incrementer and toggle.
            onBackClick(this, view)
        }
    }

    companion object

}
