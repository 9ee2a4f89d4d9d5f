/*
 * Shows the event setup screen, where the player picks options and then creates an event. The
 * fragment stays thin: each switch and radio group gets its listener from EventSetupController,
 * built with the activity, root view and injected ConfigRepository. Settings are reset to defaults
 * when the view is created and restored from the controller on every resume. The continue button
 * gets a JoinEventCallback. On success it refreshes events for registered accounts; on error it
 * shows the message and stops the button's loading state.
 */
package app.event

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import app.callback.JoinEventCallback
import app.config.ConfigRepository
import app.events4.AlertManager
import app.home.BackgroundBinder
import app.home.EventRefreshManager
import logging.Logger
import app.profile.PlayerProfileService
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import de.mustafagercek.materialloadingbutton.LoadingButton
import javax.inject.Inject

class EventSetupFragment : Fragment() {

    companion object {
        fun newInstance(): EventSetupFragment = EventSetupFragment()
    }

    /**
     * Scoped to this fragment. It survives configuration changes, so the settings it holds outlive
     * view recreation.
     */
    private val viewModel by viewModels<EventSetupController>()

    @Inject
    lateinit var settingsRepository: PlayerProfileService

    @JvmField
    @Inject
    var authModel: AuthModel? = null

    @JvmField
    @Inject
    var settings: ConfigRepository? = null

    /**
     * Injection runs before super.onAttach, so the injected fields are filled before any later
     * lifecycle callback reads them.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.event_setup_fragment, container, false)
        BackgroundBinder().bindBackground(root, resources, activity)
        return root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first, so settings shown in the view are
        // reapplied each time the fragment comes back to the foreground.
        activity?.let { viewModel.restoreAllSettings(it, view) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Defaults are reset before the listeners below are attached.
        viewModel.resetDefaults(settings)

        view.findViewById<TextView>(R.id.headerText).setText(R.string.event_setup_title)

        view.findViewById<ImageView>(R.id.backToHomeFlowButton).setOnClickListener {
            navigateBack(it)
        }

        // Listeners are wired only when both the activity and the settings are present. If either
        // is missing, the controls stay inert.
        activity?.let { act ->
            settings?.let { settings ->
                view.findViewById<SwitchCompat>(R.id.bestOfNumGamesSwitch)
                    .setOnCheckedChangeListener(
                        viewModel.createBestOfListener(act, view, settings)
                    )

                view.findViewById<RadioGroup>(R.id.formatGroup)
                    .setOnCheckedChangeListener(
                        viewModel.createFormatListener(act, view, settings)
                    )

                view.findViewById<RadioGroup>(R.id.roundTimerGroup)
                    .setOnCheckedChangeListener(
                        viewModel.createRoundTimerListener(act, view, settings)
                    )

                view.findViewById<SwitchCompat>(R.id.pairingTypeSwitch)
                    .setOnCheckedChangeListener(
                        viewModel.createPairingListener(act, view, settings)
                    )

                // Without an AuthModel the continue button gets no click listener at all.
                authModel?.let { auth ->
                    view.findViewById<LoadingButton>(R.id.continue_btn_event_setup).apply {
                        // Clearing the transformation method shows the button label as written,
                        // with no text transformation such as all caps.
                        getChildAt(0).findViewById<Button>(R.id.btn).transformationMethod = null

                        setButtonOnClickListener(
                            viewModel.createContinueClickListener(
                                act, view, auth, settings,
                                object : JoinEventCallback {
                                    override fun onSuccess(s: String?) {
                                        super.onSuccess(s)
                                        // The loading state is not cleared here;
                                        // startRegistrationFlow acts only for registered accounts.
                                        startRegistrationFlow()
                                    }

                                    override fun onError(s: String?) {
                                        // The error is handled on the UI thread. If the fragment
                                        // has lost its activity, nothing runs and the button keeps
                                        // loading.
                                        activity?.runOnUiThread { showResultAndStop(s, view) }
                                    }
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Accounts that are not registered are skipped, so for them a successful create only raises
     * AlertManager.refreshNeeded from EventLauncher.
     */
    fun startRegistrationFlow() {
        authModel?.let { auth ->
            if (auth.accountType.equals("REGISTERED", ignoreCase = true)) {
                activity?.let { act ->
                    AlertManager.refreshNeeded = true
                    EventRefreshManager().refreshEvents(act, auth)
                }
            }
        }
    }

    private fun showResultAndStop(message: String?, view: View) {
        // A null message skips the log and toast, but loading is still stopped below.
        message?.let {
            Logger.log(it)
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        }
        viewModel.setContinueLoading(view, false)
    }

    private fun navigateBack(view: View?) {
        // The fragment is removed with a plain commit, without adding the transaction to the back
        // stack.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }
}
