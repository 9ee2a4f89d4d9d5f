/*
 * Shows the dice roller screen. It inflates its layout, sets the background drawable, and passes
 * the view and activity to a DiceRollerScreen obtained through ViewModelProvider to set up the
 * rest. Back removes only this fragment, while options removes the listed dice, profile and
 * gallery fragments through removeOtherFragments.
 */
package app.diceroller

import app.resources.DrawableLoader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.misatix.winter_orb.R

class DiceRollerFragment : DiceBaseFragment(){

    private var viewModel : DiceRollerScreen? = null

    companion object Factory{
        const val maxDiceShown = 8

        fun create() : DiceRollerFragment {
            return DiceRollerFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =  inflater.inflate(
            R.layout.dice_roller_fragment,
            container,
            false
        )

        view.findViewById<ImageView>(R.id.diceRollerBackground).setImageDrawable(
            DrawableLoader.getDrawable(
                resources,
                R.drawable.dice_roller_background,
                null
            )
        )

        // Scoped to this fragment, so the same DiceRollerScreen is returned across configuration
        // changes, and setupViews runs again on each new view.
        viewModel = ViewModelProvider(this)[DiceRollerScreen::class.java]

        viewModel?.setupViews(
            view,
            activity
        )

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
