/*
 * Fills the results screen from a rolled list. bindViews sets click listeners, writes the summed
 * total into totalDiceResult, and attaches a DiceRecyclerAdapter with a horizontal
 * LinearLayoutManager. The private helpers navigate back to a fresh DiceRollerFragment or pass
 * back navigation to HomeViewActivity.
 */
package app.diceroller

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.diceroller.DiceRolledObject
import com.misatix.winter_orb.features.loading.home.HomeViewActivity

class DiceResultsViewModel : ViewModel() {

    /**
     * Skips entries with diceRolled 0, which the adapter shows as add items. For example, amounts
     * 4 and 15 plus one add entry give "19", and an empty list gives "0".
     */
    private fun sumRolled(diceRolled : List<DiceRolledObject>) : String{
        var total = 0
        diceRolled.forEach { rolled ->
            if(rolled.diceRolled != 0) {
                total += rolled.amountRolled
            }
        }
        return total.toString()
    }

    fun bindViews(activity: FragmentActivity?,
                  view : View,
                  rollResults : List<DiceRolledObject>){

        //setup button click listener to return back
        view.findViewById<View>(R.id.diceRollerBackBtn).setOnClickListener {
            openRollerFragment(activity, it)
        }

        //setup options button click listener
        view.findViewById<View>(R.id.optionsFloatBtn).setOnClickListener {
            openOptions(activity, it)
        }

        view.findViewById<View>(R.id.diceResultsBackground).setOnClickListener {
            onResultsClicked(it)
        }

        view.findViewById<TextView>(R.id.totalDiceResult).text = sumRolled(rollResults)

        //show the dice list rolled as recycler list view
        val diceRecyclerView = view.findViewById<RecyclerView>(R.id.diceResultsRecycler).apply {
            adapter = DiceRecyclerAdapter(rollResults)
        }

        diceRecyclerView.layoutManager =
            LinearLayoutManager(view.context,
                LinearLayoutManager.HORIZONTAL, false)

    }

    /**
     * Replaces whatever is in fragmentContainerHomeScreen with a new roller. A null activity does
     * nothing.
     */
    private fun openRollerFragment(activity: FragmentActivity?, view : View){
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.fragmentContainerHomeScreen,
                DiceRollerFragment.create())
            ?.commit()
    }

    /**
     * Only HomeViewActivity hosts react, and any other activity type is ignored.
     */
    private fun openOptions(activity: FragmentActivity?, view : View){
        (activity as? HomeViewActivity)?.let {
            it.handleBackNavigation()
        }
    }

    private fun onResultsClicked(view : View){
    }

}
