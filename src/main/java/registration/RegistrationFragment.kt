package registration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import app.navigation.SessionStore
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import ui.ScreenState

/**
 * What a guest sees where an event screen needs an account (the host and join routers pick it
 * when the account is not registered): a prompt to log in or register. "No thanks" goes back to
 * the play screen, on its host tab when the prompt came from hosting and on its join tab
 * otherwise.
 */
class RegistrationFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.log_in_prompt, container, false)
        view.findViewById<Button>(R.id.noThanksBtn).setOnClickListener { onNoThanks() }
        view.findViewById<Button>(R.id.logInRegBtn).setOnClickListener { onLogIn() }
        return view
    }

    override fun onResume() {
        super.onResume()
        ScreenState.setLoginReminderShown(true)
    }

    override fun onPause() {
        ScreenState.setLoginReminderShown(false)
        super.onPause()
    }

    private fun onNoThanks() {
        val isHost = arguments?.getBoolean(IS_HOST) ?: false
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        SwarmSession.getInstance().setSelection(if (isHost) 11 else 1)
    }

    /**
     * The event flows are dropped first, so nothing of the guest session carries into the login.
     */
    private fun onLogIn() {
        val context = context ?: return
        DeepLinkJoiner.joinFlowData.value = null
        EventNavigator.eventState.value = null
        SessionStore.hostFlow.value = null
        SessionStore.joinFlow.value = null
        startActivity(Intent(context, LogInActivity::class.java))
    }

    companion object {
        private const val IS_HOST = "isHost"

        /**
         * isHost: the prompt stands in for hosting (true) or for joining (false).
         */
        fun newInstance(isHost: Boolean): RegistrationFragment {
            return RegistrationFragment().apply {
                arguments = Bundle().apply { putBoolean(IS_HOST, isHost) }
            }
        }
    }
}
