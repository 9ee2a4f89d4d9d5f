/*
 * Shows one player's mana pool as editable counter widgets and writes the result back to the
 * shared MineRelRuntime state. On view creation it reads the player's saved manaSelection list,
 * sets each matching CounterIncrementer, then applies the storm count from playerCounter. Clear
 * only zeroes the widgets, so runtime state changes only through the back-to-game button. That
 * button collects the six mana widgets into a new list through addIfPositive, passes the storm
 * counter to broadcastCounter, posts the list to the player's manaSelection, and removes the
 * fragment. playerNumber picks the player throughout.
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
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter

class ManaSelectionFragment : CounterFragmentBase() {


    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mana_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Storm is set twice, and the order matters: a STORM entry in the saved list is applied
        // first, then playerCounter overwrites it when non-null.
        bindCounters(view, getSelectedCounters())
        bindStormCounter(view, playerCounter)
        view.findViewById<ImageView>(R.id.backgroundImage).setOnClickListener { onBackgroundClicked(it) }
        view.findViewById<TextView>(R.id.clearText).setOnClickListener { clearAllCounters(view, it) }
        view.findViewById<ImageView>(R.id.backToGameImage).setOnClickListener { this.onBackToGameClicked(this, view, it) }
    }

    private fun getSelectedCounters(): List<MineRelCounter>? {
        // Any number other than 1 to 5, such as 0 or 7, falls through to player 6.
        return when (playerNumber) {
            1 -> MineRelRuntime.player1.manaSelection.value
            2 -> MineRelRuntime.player2.manaSelection.value
            3 -> MineRelRuntime.player3.manaSelection.value
            4 -> MineRelRuntime.player4.manaSelection.value
            5 -> MineRelRuntime.player5.manaSelection.value
            else -> MineRelRuntime.player6.manaSelection.value
        }
    }

    private fun bindCounters(view: View, counters: List<MineRelCounter>?) {
        // A null list, meaning manaSelection was never given a value, leaves every widget at the
        // amount it starts with in the layout.
        if(counters != null) {
            for (counter in counters) {
                // Types are matched by exact upper-case string. Unknown types are ignored, and if
                // a type appears twice the later entry's amount is the one left showing.
                when (counter.counterType) {
                    "RED" -> view.findViewById<CounterIncrementer>(R.id.redMana).setCounterAmount(counter.currentAmount)
                    "BLUE" -> view.findViewById<CounterIncrementer>(R.id.blueMana).setCounterAmount(counter.currentAmount)
                    "BLACK" -> view.findViewById<CounterIncrementer>(R.id.blackMana).setCounterAmount(counter.currentAmount)
                    "GREEN" -> view.findViewById<CounterIncrementer>(R.id.greenMana).setCounterAmount(counter.currentAmount)
                    "STORM" -> view.findViewById<CounterIncrementer>(R.id.stormCounter).setCounterAmount(counter.currentAmount)
                    "WHITE" -> view.findViewById<CounterIncrementer>(R.id.whiteMana).setCounterAmount(counter.currentAmount)
                    "COLORLESS" -> view.findViewById<CounterIncrementer>(R.id.colorlessMana).setCounterAmount(counter.currentAmount)
                }
            }
        }
    }

    /**
     * A null counter leaves the storm widget as bindCounters set it.
     */
    private fun bindStormCounter(view: View, counter: MineRelCounter?) {
        if (counter != null) {
            view.findViewById<CounterIncrementer>(R.id.stormCounter).setCounterAmount(counter.currentAmount)
        }
    }

    private fun onBackgroundClicked(v: View) {
        //empty listener consumes the click so that it does not pass through
    }

    /**
     * Only the seven widgets are zeroed. The player's saved manaSelection keeps its old value
     * until the back-to-game button saves the zeroed widgets.
     */
    private fun clearAllCounters(view: View, v: View) {
        view.findViewById<CounterIncrementer>(R.id.whiteMana).setCounterAmount(0)
        view.findViewById<CounterIncrementer>(R.id.blueMana).setCounterAmount(0)
        view.findViewById<CounterIncrementer>(R.id.blackMana).setCounterAmount(0)
        view.findViewById<CounterIncrementer>(R.id.redMana).setCounterAmount(0)
        view.findViewById<CounterIncrementer>(R.id.greenMana).setCounterAmount(0)
        view.findViewById<CounterIncrementer>(R.id.colorlessMana).setCounterAmount(0)
        view.findViewById<CounterIncrementer>(R.id.stormCounter).setCounterAmount(0)
    }

    /**
     * Remove the fragment from the manager and go back to mineRel
     */
    private fun onBackToGameClicked(manaSelectionFragment: ManaSelectionFragment, view: View, v: View) {
        // The list is filled in a fixed order (white, blue, black, red, green, colorless), and
        // that is the order the saved selection has.
        val manaSelection = ArrayList<MineRelCounter>()
        manaSelectionFragment.addIfPositive(manaSelection, view.findViewById<CounterIncrementer>(R.id.whiteMana).getCounter())
        manaSelectionFragment.addIfPositive(manaSelection, view.findViewById<CounterIncrementer>(R.id.blueMana).getCounter())
        manaSelectionFragment.addIfPositive(manaSelection, view.findViewById<CounterIncrementer>(R.id.blackMana).getCounter())
        manaSelectionFragment.addIfPositive(manaSelection, view.findViewById<CounterIncrementer>(R.id.redMana).getCounter())
        manaSelectionFragment.addIfPositive(manaSelection, view.findViewById<CounterIncrementer>(R.id.greenMana).getCounter())
        manaSelectionFragment.addIfPositive(manaSelection, view.findViewById<CounterIncrementer>(R.id.colorlessMana).getCounter())
        // Storm is not put into the list. It goes through broadcastCounter instead, so a list
        // saved from this screen carries no STORM entry.
        manaSelectionFragment.broadcastCounter(view.findViewById<CounterIncrementer>(R.id.stormCounter).getCounter())
        // The widget values are all read before the fragment is removed, so its view is still
        // attached while they are collected.
        manaSelectionFragment.saveSelectedCounters(manaSelection)
        // If the fragment has no activity, the safe-call chain skips the removal. commit schedules
        // the transaction rather than running it at once.
        manaSelectionFragment.activity?.supportFragmentManager?.beginTransaction()
            ?.remove(manaSelectionFragment)
            ?.commit()
    }

    /**
     * Uses the same player mapping as getSelectedCounters. postValue delivers on the main thread
     * later, and if several posts happen before delivery, observers get only the last one.
     */
    private fun saveSelectedCounters(manaSelection: List<MineRelCounter>) {
        when (playerNumber) {
            1 -> MineRelRuntime.player1.manaSelection.postValue(manaSelection)
            2 -> MineRelRuntime.player2.manaSelection.postValue(manaSelection)
            3 -> MineRelRuntime.player3.manaSelection.postValue(manaSelection)
            4 -> MineRelRuntime.player4.manaSelection.postValue(manaSelection)
            5 -> MineRelRuntime.player5.manaSelection.postValue(manaSelection)
            else -> MineRelRuntime.player6.manaSelection.postValue(manaSelection)
        }
    }
}
