package app.join

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.callback.JoinEventCallback
import app.resources.DrawableLoader
import app.shared.KeyboardHider
import app.ui.KeyboardHelper
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import de.mustafagercek.materialloadingbutton.LoadingButton

/**
 * JoinViewModel manages the UI state for the Join screen.
 * It handles user interactions (button clicks, input changes) and delegates
 * the join request to [JoinEvent].
 */
class JoinViewModel : ViewModel() {

    private var stateData = MutableLiveData<Int?>(null)
    val state: MutableLiveData<Int?> = stateData

    /**
     * Joins an event using a given short code.
     * Checks that the user is not anonymous and delegates the API call to [JoinEvent].
     */
    fun joinWithCode(
            activity: Activity,
            loadingButton: LoadingButton,
            code: String,
            authModel: AuthModel,
            successAndErrorListener: JoinEventCallback
    ) {
        // Anonymous users are sent home instead of joining. The keyboard is hidden in both cases.
        if (isNamed(authModel)) {
            SwarmSession.getInstance().isActive = false
            SwarmSession.getInstance().isReady = false
            loadingButton.onStartLoading()
            val joinEvent = JoinEvent()
            // The code is uppercased before sending, so "ab12" is sent as "AB12". This path passes
            // isQrCode = true.
            joinEvent.joinFromView(activity, loadingButton, authModel, code.uppercase(), true, successAndErrorListener)
        } else launchHomeActivity(activity)

        KeyboardHelper.hideKeyboard(activity)
    }

    /**
     * Determines whether the current user has a valid (non-anonymous) game name.
     */
    private fun isNamed(authModel: AuthModel): Boolean {
        return !authModel.accountType.equals("ANONYMOUS", ignoreCase = true)
    }

    /**
     * Navigates the anonymous user to the home screen.
     */
    private fun launchHomeActivity(activity: Activity) {
        val intent = Intent(activity, HomeViewActivity::class.java)
        intent.flags = 268468224
        activity.startActivity(intent)
    }

    /**
     * Returns a click listener for the Join button, encapsulating event validation and join logic.
     */
    fun joinClickListener(
            activity: Activity,
            view: View,
            loadingButton: LoadingButton,
            authModel: AuthModel,
            successAndErrorListener: JoinEventCallback
    ): View.OnClickListener {
        return View.OnClickListener {
            // This guards the case where the button is disabled but still receives a click, for
            // example via performClick from the editor action.
            if (!loadingButton.isEnabled) {
                return@OnClickListener
            }

            val codeInput: EditText = view.findViewById(R.id.inputShortCode)

            // When isInProgress() is true for a named user, nothing is sent; only the keyboard is hidden.
            if (loadingButton.isInProgress() || !isNamed(authModel)) {
                if (!isNamed(authModel)) {
                    launchHomeActivity(activity)
                }
            } else {
                SwarmSession.getInstance().isActive = false
                SwarmSession.getInstance().isReady = false
                loadingButton.onStartLoading()
                // Spaces and control characters are trimmed and the text uppercased, so "  ab12\n"
                // becomes "AB12".
                val shortCode = codeInput.text.toString().trim { it <= ' ' }.uppercase()
                val joinEvent = JoinEvent()
                joinEvent.joinFromView(activity, loadingButton, authModel, shortCode, false, successAndErrorListener)
            }

            KeyboardHelper.hideKeyboard(activity)
        }
    }

    class JoinCodeTextWatcher(private val activity: Activity?, private val view: View?) : TextWatcher {
        /** Enables/disables the join button depending on whether the input field contains text */
        override fun afterTextChanged(editable: Editable) {
            activity?.let { act ->
                view?.let { v ->
                    val btnJoin: LoadingButton = v.findViewById(R.id.joinEventBtn)
                    val inputRoomId: EditText = v.findViewById(R.id.inputShortCode)
                    // This checks the raw length, so whitespace-only input still enables the
                    // button even though the click path trims it to empty.
                    if (inputRoomId.length() > 0) {
                        btnJoin.isEnabled = true
                        btnJoin.setButtonColor(
                                act.resources.getColor(R.color.magic_academy_action_background_color, null)
                        )
                        btnJoin.setTextColor(
                                DrawableLoader.getColor(act.resources, R.color.white, null)
                        )
                    } else {
                        btnJoin.isEnabled = false
                        btnJoin.setButtonColor(
                                act.resources.getColor(R.color.sel_unselected_background, null)
                        )
                        btnJoin.setTextColor(
                                DrawableLoader.getColor(act.resources, R.color.light_grey, null)
                        )
                    }
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    }

    fun createTextWatcher(activity: Activity?, view: View?): TextWatcher {
        return JoinCodeTextWatcher(activity, view)
    }

    /**
     * Listens for editor actions on the join input and triggers a click on the Join button.
     */
    fun joinEditorActionListener(activity: Activity?, view: View?): TextView.OnEditorActionListener {
        // actionId is ignored, so any editor action triggers a click. The action counts as handled
        // only when both activity and view exist.
        return TextView.OnEditorActionListener { _, actionId, _ ->
            if (activity != null && view != null) {
                KeyboardHider.hide(activity)
                val joinEventButton: LoadingButton = view.findViewById(R.id.joinEventBtn)
                joinEventButton.performClick()
                return@OnEditorActionListener true
            }
            false
        }
    }
}
