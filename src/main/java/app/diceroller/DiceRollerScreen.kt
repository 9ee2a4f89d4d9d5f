/*
 * Lets the user pick how many d20, d12, d10, d8, d6 and d4 dice to roll, then opens a results
 * fragment with the rolled list. setupViews binds one DiceSelector per kind to its selection view,
 * wires the clear and roll buttons, and ends by calling updateButtons; every selector change calls
 * updateButtons again. A roll click goes through createArgs to buildRollList, which reads the six
 * selector counts, builds the dice list and adds the counts to MineRelRuntime.mineRelSettings. The
 * six selectors are the only state and outlive any single view passed to setupViews.
 */
package app.diceroller

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.zaltemex.MineRelRuntime
import com.misatix.winter_orb.R
import app.resources.DrawableLoader
import com.misatix.winter_orb.features.minerel.ui.diceroller.DiceRolledObject

class DiceRollerScreen : ViewModel() {

    /**
     * Both buttons are enabled when at least one selector count is above zero and disabled
     * otherwise. The roll button switches between the opaque and transparent orange background,
     * and the clear button between full and half alpha, so their look follows the enabled state.
     */
    private fun updateButtons(view: View) {
        val twentySelected = twentySelector.count
        val twelveSelected = twelveSelector.count
        val tenSelected = tenSelector.count
        val eightSelected = eightSelector.count
        val sixSelected = sixSelector.count
        val fourSelected = fourSelector.count

        val rollButton = view.findViewById<Button>(R.id.rollBtn)
        val clearButton = view.findViewById<Button>(R.id.clearBtn)
        if (twentySelected > 0 || twelveSelected > 0 || tenSelected > 0 || eightSelected > 0 || sixSelected > 0 || fourSelected > 0) {
            clearButton.isEnabled = true
            rollButton.isEnabled = true
            rollButton.background = DrawableLoader.getDrawable(
                view.resources,
                R.drawable.orange_rounded_corners,
                null
            )
            clearButton.alpha = 1f
        } else {
            clearButton.isEnabled = false
            rollButton.isEnabled = false
            rollButton.background = DrawableLoader.getDrawable(
                view.resources,
                R.drawable.orange_rounded_corners_trasparent,
                null
            )
            clearButton.alpha = 0.5f
        }
    }

    /**
     * Runs once per roll click, so each click builds a fresh list and also raises the totals,
     * which buildRollList updates as a side effect.
     */
    private fun createArgs(): Bundle {
        val diceRolledArgs = Bundle()
        val diceRolled = buildRollList()
        diceRolledArgs.putParcelableArrayList("diceRolled", diceRolled)

        return diceRolledArgs
    }

    /**
     * Example: with 2 d20 and 1 d6 the list is roll(20), filler roll(0, d_20), roll(20), filler
     * roll(0, d_6), roll(6), five entries in all. With no dice selected the list is empty and no
     * fillers are added.
     */
    private fun buildRollList(): ArrayList<DiceRolledObject> {
        val diceRolled = ArrayList<DiceRolledObject>()
        /* Dice are listed kind by kind (d20, d12, d10, d8, d6, d4), with a zero-value
           filler die between any two neighbouring dice. */
        for (i in 0 until twentySelector.count) {
            diceRolled.add(DiceRolledObject.roll(20, R.drawable.d_20))
            // True for every die except the last of its kind, so n dice of one kind get n - 1
            // same-kind fillers.
            if (twentySelector.count > i + 1) {
                // filler die between two dice of the same kind
                diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_20))
            }
        }

        // A size above zero means an earlier kind already added dice, so no kind-change filler can
        // come before the first real die; the filler takes the drawable of the kind that follows.
        if (diceRolled.size > 0 && twelveSelector.count > 0) {
            // filler die between two kinds of dice
            diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_12))
        }
        for (i in 0 until twelveSelector.count) {
            diceRolled.add(DiceRolledObject.roll(12, R.drawable.d_12))
            if (twelveSelector.count > i + 1) {
                // filler die between two dice of the same kind
                diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_12))
            }
        }

        if (diceRolled.size > 0 && tenSelector.count > 0) {
            // filler die between two kinds of dice
            diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_10))
        }
        for (i in 0 until tenSelector.count) {
            diceRolled.add(DiceRolledObject.roll(10, R.drawable.d_10))
            if (tenSelector.count > i + 1) {
                // filler die between two dice of the same kind
                diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_10))
            }
        }

        if (diceRolled.size > 0 && eightSelector.count > 0) {
            // filler die between two kinds of dice
            diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_8))
        }
        for (i in 0 until eightSelector.count) {
            diceRolled.add(DiceRolledObject.roll(8, R.drawable.d_8))
            if (eightSelector.count > i + 1) {
                // filler die between two dice of the same kind
                diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_8))
            }
        }

        if (diceRolled.size > 0 && sixSelector.count > 0) {
            // filler die between two kinds of dice
            diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_6))
        }
        for (i in 0 until sixSelector.count) {
            diceRolled.add(DiceRolledObject.roll(6, R.drawable.d_6))
            if (sixSelector.count > i + 1) {
                // filler die between two dice of the same kind
                diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_6))
            }
        }

        if (diceRolled.size > 0 && fourSelector.count > 0) {
            // filler die between two kinds of dice
            diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_4))
        }
        for (i in 0 until fourSelector.count) {
            diceRolled.add(DiceRolledObject.roll(4, R.drawable.d_4))
            if (fourSelector.count > i + 1) {
                // filler die between two dice of the same kind
                diceRolled.add(DiceRolledObject.roll(0, R.drawable.d_4))
            }
        }

        // The counts are added to the running totals on every call, so each roll click raises them
        // again even when the selection has not changed.
        val loadedRuntime = MineRelRuntime
        loadedRuntime.mineRelSettings.twenty += twentySelector.count
        loadedRuntime.mineRelSettings.twelve += twelveSelector.count
        loadedRuntime.mineRelSettings.ten += tenSelector.count
        loadedRuntime.mineRelSettings.eight += eightSelector.count
        loadedRuntime.mineRelSettings.six += sixSelector.count
        loadedRuntime.mineRelSettings.four += fourSelector.count
        return diceRolled
    }

    /**
     * The view must contain the six dice selection views, both buttons and the background view. If
     * activity is null, a roll click still builds the list and updates the totals but adds no
     * fragment.
     */
    fun setupViews(view: View, activity: FragmentActivity?) {
        view.findViewById<View>(R.id.dTwentyDiceSelection).apply {
            // The lambda captures this call's view, so every count change re-runs updateButtons on
            // the view passed here.
            twentySelector.bind(this, DrawableLoader.getDrawable(view.resources, R.drawable.d_20, null), { updateButtons(view) })
        }
        view.findViewById<View>(R.id.dTwelveDiceSelection).apply {
            twelveSelector.bind(this, DrawableLoader.getDrawable(view.resources, R.drawable.d_12, null), { updateButtons(view) })
        }
        view.findViewById<View>(R.id.dTenDiceSelection).apply {
            tenSelector.bind(this, DrawableLoader.getDrawable(view.resources, R.drawable.d_10, null), { updateButtons(view) })
        }
        view.findViewById<View>(R.id.dEightDiceSelection).apply {
            eightSelector.bind(this, DrawableLoader.getDrawable(view.resources, R.drawable.d_8, null), { updateButtons(view) })
        }
        view.findViewById<View>(R.id.dSixDiceSelection).apply {
            sixSelector.bind(this, DrawableLoader.getDrawable(view.resources, R.drawable.d_6, null), { updateButtons(view) })
        }
        view.findViewById<View>(R.id.dFourDiceSelection).apply {
            fourSelector.bind(this, DrawableLoader.getDrawable(view.resources, R.drawable.d_4, null), { updateButtons(view) })
        }
        view.findViewById<Button>(R.id.clearBtn).apply {
            // Both buttons start disabled; updateButtons at the end of setupViews sets them from
            // the current counts.
            isEnabled = false
            setOnClickListener {
                // Each reset sets its count to 0 and hides its badge, so the updateButtons call
                // that follows disables both buttons.
                view.findViewById<View>(R.id.dTwentyDiceSelection).apply {
                    twentySelector.reset(this)
                }
                view.findViewById<View>(R.id.dTwelveDiceSelection).apply {
                    twelveSelector.reset(this)
                }
                view.findViewById<View>(R.id.dTenDiceSelection).apply {
                    tenSelector.reset(this)
                }
                view.findViewById<View>(R.id.dEightDiceSelection).apply {
                    eightSelector.reset(this)
                }
                view.findViewById<View>(R.id.dSixDiceSelection).apply {
                    sixSelector.reset(this)
                }
                view.findViewById<View>(R.id.dFourDiceSelection).apply {
                    fourSelector.reset(this)
                }
                updateButtons(view)
            }
        }
        view.findViewById<Button>(R.id.rollBtn).apply {
            isEnabled = false
            setOnClickListener {
                // createArgs runs at click time, so the list reflects the counts at the moment the
                // button is pressed.
                val diceResultsFragment = DiceResultsFragment.create()
                diceResultsFragment.arguments = createArgs()
                // The results fragment is added on top of fragmentContainerHomeScreen rather than
                // replacing what is there. commitAllowingStateLoss lets the commit go through even
                // after the activity has saved its state.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.fragmentContainerHomeScreen, diceResultsFragment)
                    ?.commitAllowingStateLoss()
            }
        }
        view.findViewById<View>(R.id.diceRollerBackground).apply {
            setOnClickListener {
                // consumes clicks on the background
            }
        }
        // Counts kept from an earlier view are applied here, so a rebuilt screen that already has
        // dice selected starts with both buttons enabled.
        updateButtons(view)
    }

    /**
     * The counts live in these selectors, not in the views, so they persist as long as this object
     * and are redrawn by each bind.
     */
    private var twentySelector = DiceSelector()
    private var twelveSelector = DiceSelector()
    private var tenSelector = DiceSelector()
    private var eightSelector = DiceSelector()
    private var sixSelector = DiceSelector()
    private var fourSelector = DiceSelector()
}
