/*
 * Lets the user join an event either by typing a short code or by scanning a QR code, and turns
 * the server's reply into toasts, alert screens and an event refresh. onAttach injects authModel
 * and navigationHelper, then onViewCreated wires the input field and join button to JoinViewModel
 * and observes TwoHeadedGiantManager.statusLiveData for scanned results. A typed join uses
 * createJoinCallback(false). A scanned join first shows EventSpinnerFragment and uses
 * createJoinCallback(true), so its failure paths also remove any WaitingFragment and post false to
 * LoadingState.loading. Both alert paths subscribe to the shared AlertScreens.confirmEvents and
 * unsubscribe once the matching confirm action arrives.
 */
package app.join

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.auth.AuthModel
import app.events4.AlertManager
import app.events4.EventSpinnerFragment
import app.events4.LoadingState
import app.home.BackgroundBinder
import app.home.EventRefreshManager
import app.lobby.CameraPreviewController
import app.lobby.TwoHeadedGiantManager
import app.lobby.WaitingFragment
import app.callback.JoinEventCallback
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import app.config.ConfigRepository
import de.mustafagercek.materialloadingbutton.LoadingButton
import javax.inject.Inject
import logging.Logger

class JoinEventFragment : Fragment() {
    /**
     * Set by the Dagger injection in onAttach; reading it before then throws, as for any unset
     * lateinit property.
     */
    @Inject
    lateinit var navigationHelper: ConfigRepository

    /**
     * Scoped to this fragment through viewModels(), so it survives view recreation but not the
     * fragment itself.
     */
    private val viewModel: JoinViewModel by viewModels()

    /**
     * Nullable field filled by injection; while it stays null, onViewCreated sets up no join
     * button listener or result observers, and refreshEventsIfRegistered does nothing.
     */
    @Inject
    @JvmField
    var authModel: AuthModel? = null

    /**
     * Removes this fragment with the slide-out animation; nothing happens if the fragment is no
     * longer attached to an activity.
     */
    private fun closeFragment(
        fragment: JoinEventFragment,
        it: View,
    ) {
        fragment.activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
            ?.remove(fragment)?.commit()
    }

    /**
     * Builds the callback that the join requests report to. clearBackStack is true only for the QR
     * route, whose failure paths must also take down any WaitingFragment and reset the loading
     * flag.
     */
    private fun createJoinCallback(clearBackStack: Boolean) =
        object : JoinEventCallback {
            override fun onStatusCode(statusCode: Int?) {
                // A null status code never matches. For example, 409 shows the late registration
                // alert, while 500 or 200 falls through with no effect.
                if (statusCode in 400 until 500) {
                    val title = getString(R.string.late_registration_title)
                    val text = getString(R.string.late_registration_message)
                    val helperText = getString(R.string.late_registration_helper_text)
                    val buttonText = getString(R.string.ok_button)
                    val screenConfig =
                        AlertScreens.createScreenConfig(
                            R.drawable.feetchur_draw_bg,
                            title,
                            text,
                            helperText,
                            "",
                            buttonText,
                            hideNegativeButton = true,
                            hidePositiveButton = false,
                            ConfirmAction.JOIN_EVENT, // screen action type
                            ConfirmAction.NONE,
                        )

                    val userActivity = this@JoinEventFragment.activity
                    if (userActivity != null) {
                        // remove waiting screen
                        if (clearBackStack) {
                            // Takes the fragment list, posts false to LoadingState.loading, then
                            // removes each WaitingFragment in its own transaction.
                            val fragments = userActivity.supportFragmentManager.fragments
                            LoadingState.loading.postValue(false)
                            for (fragment in fragments) {
                                if (fragment is WaitingFragment) {
                                    userActivity.supportFragmentManager
                                        .beginTransaction()
                                        .remove(fragment)
                                        .commitAllowingStateLoss()
                                }
                            }
                        }
                        // Adds the alert on top of whatever is in the home container rather than
                        // replacing it, unlike the profile alert in onError.
                        userActivity.supportFragmentManager
                            .beginTransaction()
                            .add(R.id.fragmentContainerHomeScreen, AlertScreens.createFragment(screenConfig))
                            .commitAllowingStateLoss()

                        // LiveData replays its latest value to a new observer, so the confirm
                        // handlers post NONE before removing themselves; this keeps a later
                        // subscriber from seeing a stale JOIN_EVENT.
                        AlertScreens.confirmEvents.observe(userActivity) { action ->
                            onJoinEventConfirmed(userActivity, action)
                        }

                        // Locks the navigation drawer while the alert is shown; nothing in this
                        // code re-enables it.
                        if (userActivity is NavigationDrawerActivity) {
                            userActivity.setDrawerEnabled(false)
                        }
                    }
                }
            }

            private fun onJoinEventConfirmed(
                userActivity: FragmentActivity,
                action: ConfirmAction,
            ) {
                // Other actions are ignored and leave the observer attached, so it keeps listening
                // until JOIN_EVENT arrives.
                if (action == ConfirmAction.JOIN_EVENT) {
                    AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                    AlertScreens.confirmEvents.removeObservers(userActivity)
                }
            }

            // Switches to the UI thread because the Toast and fragment transactions in showMessage
            // need it; if the fragment has no activity, the message is dropped.
            override fun onError(message: String?) {
                activity?.runOnUiThread { showMessage(message, this@JoinEventFragment, clearBackStack) }
            }

            override fun onError(
                statusCode: Int?,
                message: String?,
            ) {
                // Matches only this exact status and message text; any other code or wording,
                // including a 422 with a different message, shows nothing here.
                if (statusCode == 422 && message == "Player profile missing first and/or last name.") {
                    val title = getString(R.string.update_player_profile)
                    val text = getString(R.string.update_player_profile_helper_text)
                    val buttonText = getString(R.string.ok_button)
                    val screenConfig =
                        AlertScreens.createScreenConfig(
                            R.drawable.feetchur_draw_bg,
                            title,
                            text,
                            "",
                            "",
                            buttonText,
                            hideNegativeButton = true,
                            hidePositiveButton = false,
                            ConfirmAction.UPDATE_PLAYER_PROFILE, // screen action type
                            ConfirmAction.NONE,
                        )

                    val userActivity = this@JoinEventFragment.activity
                    if (userActivity != null) {
                        // Replaces the home container's content with the alert instead of stacking
                        // it.
                        userActivity.supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.fragmentContainerHomeScreen, AlertScreens.createFragment(screenConfig))
                            .commitAllowingStateLoss()

                        AlertScreens.confirmEvents.observe(userActivity) { action ->
                            onUpdateProfileConfirmed(userActivity, action)
                        }

                        if (userActivity is NavigationDrawerActivity) {
                            userActivity.setDrawerEnabled(false)
                        }
                    }
                }
            }

            private fun onUpdateProfileConfirmed(
                activity: FragmentActivity,
                action: ConfirmAction,
            ) {
                // Same reset-then-unsubscribe pattern as onJoinEventConfirmed, keyed to
                // UPDATE_PLAYER_PROFILE.
                if (action == ConfirmAction.UPDATE_PLAYER_PROFILE) {
                    AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                    AlertScreens.confirmEvents.removeObservers(activity)
                }
            }

            private fun showMessage(
                it: String?,
                fragment: JoinEventFragment,
                clearBackStack: Boolean,
            ) {
                // A null message shows nothing and also leaves any waiting screen in place, even
                // when clearBackStack is true.
                if (it != null) {
                    Logger.log(it)
                    fragment.activity
                        ?.let { activity ->
                            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
                            // Only callbacks made with clearBackStack true, which is the QR route,
                            // remove WaitingFragment instances and post false to the loading flag.
                            if (clearBackStack) {
                                val fragments =
                                    activity.supportFragmentManager.fragments
                                LoadingState.loading.postValue(false)
                                for (fragment in fragments) {
                                    if (fragment is WaitingFragment) {
                                        activity.supportFragmentManager
                                            .beginTransaction()
                                            .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                                            .remove(fragment)
                                            .commitAllowingStateLoss()
                                    }
                                }
                            }
                        }
                }
            }

            // Runs the interface's default onSuccess first, then refreshes the event list for
            // registered accounts.
            override fun onSuccess(message: String?) {
                super.onSuccess(message)
                refreshEventsIfRegistered()
            }
        }

    private fun openQrScanner(
        fragment: JoinEventFragment,
        view: View,
    ) {
        // Only requests camera permission; the scanned result comes back later through
        // TwoHeadedGiantManager.statusLiveData and is handled in handleJoinResult.
        fragment.activity?.let { CameraPreviewController().requestCameraPermission(it) }
    }

    private fun handleJoinResult(
        fragment: JoinEventFragment,
        joinEventBtn: LoadingButton,
        authModel: AuthModel,
        result: String?,
    ) {
        // Null results and any text containing "failed" in any letter case are ignored, so neither
        // a spinner nor a join starts for them.
        if (result != null && !result.contains("failed", ignoreCase = true)) {
            fragment.showHomeScreen()
            // Pulls the short code out of the raw scan result before the join request.
            val code = ShortCodeParser().extractShortCode(result)
            // Clears the shared result so the LiveData cannot replay the same scan to a later
            // observer (for example, after the view is recreated) and join twice. The null that
            // follows passes through the check above with no effect.
            TwoHeadedGiantManager.statusLiveData.postValue(null)

            // Uses a callback with clearBackStack true, so failures also remove any
            // WaitingFragment and post false to LoadingState.loading, which showHomeScreen has
            // just set to true.
            fragment.activity
                ?.let { activity ->
                    fragment.viewModel.joinWithCode(
                        activity,
                        joinEventBtn,
                        code,
                        authModel,
                        fragment.createJoinCallback(true),
                    )
                }
        }
    }

    private fun showJoinError(
        activity: FragmentActivity,
        stringResourceId: Int?,
    ) {
        // A null resource id from viewModel.state means there is no error to show.
        if (stringResourceId != null) {
            Toast.makeText(activity, stringResourceId, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showHomeScreen() {
        val activity = this.activity
        if (activity != null) {
            // Sets the shared loading flag to true before adding the spinner; the QR callback's
            // failure paths set it back to false.
            LoadingState.loading.postValue(true)
            activity.supportFragmentManager
                .beginTransaction()
                .add(R.id.fragmentContainerHomeScreen, EventSpinnerFragment.newInstance())
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.join_event_fragment, container, false)
        val binder = BackgroundBinder()
        // Styles the background of the newly inflated root before returning it to the framework.
        binder.bindBackground(rootView, resources, activity)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Clears the short code field every time the fragment resumes, so a code typed before
        // leaving is gone on return.
        view?.findViewById<EditText>(R.id.inputShortCode)?.setText("")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.headerText).setText(R.string.join_event_title)

        val thisFragment = this

        val joinEventBackButton = view.findViewById<ImageView>(R.id.backToHomeFlowButton)
        joinEventBackButton.setOnClickListener {
            closeFragment(
                thisFragment,
                it,
            )
        }

        val qrCodeViewSelection = view.findViewById<ImageView>(R.id.qrCodeImageViewSelection)
        qrCodeViewSelection.setOnClickListener {
            openQrScanner(
                thisFragment,
                it,
            )
        }
        val userActivity = this.activity
        if (userActivity != null) {
            // Starts with the loading indicator hidden.
            view.findViewById<ProgressBar>(R.id.loadingIndicator).visibility = View.GONE
            val joinEventBtn = view.findViewById<LoadingButton>(R.id.joinEventBtn)
            val orText = view.findViewById<TextView>(R.id.orText)
            // Shows the separator text in lower case, whatever case the layout gives it.
            val orTextLowercase = orText.text.toString().lowercase()
            orText.text = orTextLowercase
            val button = joinEventBtn.getChildAt(0).findViewById<Button>(R.id.btn)
            // Clearing the transformation method drops the button's default all-caps rendering, so
            // the label shows as written.
            button.transformationMethod = null

            val inputShortCode = view.findViewById<EditText>(R.id.inputShortCode)
            // Text changes and the keyboard's editor action are both handled by listeners the view
            // model builds for this view.
            inputShortCode.addTextChangedListener(viewModel.createTextWatcher(userActivity, view))
            inputShortCode.setOnEditorActionListener(
                viewModel.joinEditorActionListener(userActivity, view),
            )

            // Everything below needs an injected AuthModel; without it, the join button gets no
            // click listener and no results are observed.
            authModel?.let { myAuthModel ->
                TwoHeadedGiantManager.statusLiveData
                    .observe(viewLifecycleOwner) { result -> handleJoinResult(thisFragment, joinEventBtn, myAuthModel, result) }

                // A typed join uses createJoinCallback(false), so its errors leave any waiting
                // screen and the loading flag untouched.
                joinEventBtn.setButtonOnClickListener(
                    viewModel.joinClickListener(
                        userActivity,
                        view,
                        joinEventBtn,
                        myAuthModel,
                        createJoinCallback(false),
                    ),
                )

                // Shows each error string resource the view model publishes as a short toast.
                viewModel.state.observe(viewLifecycleOwner) {
                    showJoinError(userActivity, it)
                }
            }
        }
    }

    /**
     * Injects from the application's Dagger component before calling super.onAttach. The cast
     * requires the host activity's application to be a DaggerBaseApplication.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication)
            .daggerComponent
            .inject(this)
        super.onAttach(context)
    }

    fun refreshEventsIfRegistered() {
        authModel?.let { authModel ->
            if (authModel.accountType.contains("REGISTERED", ignoreCase = true)) {
                val activity = this.activity
                if (activity != null) {
                    // Sets the AlertManager flag before starting the refresh with this activity
                    // and auth model.
                    AlertManager.refreshNeeded = true
                    EventRefreshManager().refreshEvents(activity, authModel)
                }
            }
        }
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun newInstance(): JoinEventFragment = JoinEventFragment()
    }
}
