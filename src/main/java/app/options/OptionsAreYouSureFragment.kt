/*
 * Shows a confirmation screen as a fragment. Cancel removes the fragment. Confirm sets the
 * backToSetupFlow flag, opens home through openHomeWithoutSync with argument 2 and posts true to
 * the back-to-setup event. An empty listener on the root layout takes taps, so they don't reach
 * the views behind it.
 */
package app.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.diceroller.DiceBaseFragment
import app.setup.EventHub
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.MineRelRunTimeVariables

class OptionsAreYouSureFragment : DiceBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.options_are_you_sure_fragment, container, false)

        view.findViewById<View>(R.id.optionsAreYouSureCL).setOnClickListener(ignoreClick)
        view.findViewById<View>(R.id.cancelBtn).setOnClickListener(onCancelClick)
        view.findViewById<View>(R.id.matchConfirmBtn).setOnClickListener(onConfirmClick)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private val ignoreClick = View.OnClickListener {}

    private val onCancelClick = View.OnClickListener {
        removeSelf()
    }

    private val onConfirmClick = View.OnClickListener {
        // The flag is set before home opens and before the event is posted.
        MineRelRunTimeVariables.backToSetupFlow = true
        openHomeWithoutSync(2)
        EventHub.getBackToSetupEvents().postValue(true)
    }

    companion object {
        fun create(): OptionsAreYouSureFragment {
            val fragment = OptionsAreYouSureFragment()
            return fragment
        }
    }
}
