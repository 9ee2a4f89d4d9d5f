/*
 * Shows the results of a roll. It reads the rolled dice list from the "diceRolled" argument and
 * hands it to a DiceResultsViewModel for the total and the recycler. It then wires the back and
 * options buttons to the DiceBaseFragment removal helpers.
 */
package app.diceroller

import app.resources.DrawableLoader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.diceroller.DiceRolledObject

class DiceResultsFragment : DiceBaseFragment(){

    private var viewModel : DiceResultsViewModel? = null

    companion object Factory{
        const val maxDiceShown = 8

        fun create() : DiceResultsFragment {
            return DiceResultsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(
            R.layout.dice_results_fragment,
            container,
            false
        )

        view.findViewById<ImageView>(R.id.diceResultsBackground).setImageDrawable(
            DrawableLoader.getDrawable(
                resources,
                R.drawable.dice_results_background,
                null
            )
        )

        // ViewModelProvider scoped to this fragment returns the same ViewModel across
        // configuration changes.
        viewModel = ViewModelProvider(this)[DiceResultsViewModel::class.java]

        // The typed getParcelableArrayList overload is used above API 33 and the untyped one
        // otherwise. A missing argument bundle or key yields an empty list, which gives a total of
        // 0.
        val diceRolled = arguments?.let { bundle ->
            if(Build.VERSION.SDK_INT > 33) {
                bundle.getParcelableArrayList("diceRolled", DiceRolledObject::class.java)
            }else {
                bundle.getParcelableArrayList<DiceRolledObject>("diceRolled")
            }
        }?: arrayListOf()

        viewModel?.bindViews(
            activity,
            view,
            diceRolled
        )

        // This listener is attached after bindViews, so it replaces the ViewModel's listener on
        // this button. The same holds for the options button below.
        view.findViewById<View>(R.id.diceRollerBackBtn).setOnClickListener {
            //close
            removeSelf()
        }

        view.findViewById<View>(R.id.optionsFloatBtn).setOnClickListener {
            removeOtherFragments()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

}
