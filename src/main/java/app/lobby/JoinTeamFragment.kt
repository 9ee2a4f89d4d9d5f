/*
 * Drives a registration step where the user types a team code. The submit button starts disabled
 * and greyed, and is switched on and off by a text watcher as the field gains or loses text. The
 * keyboard's editor action is forwarded as a click on that button, whose own handler is set up by
 * the view model's setupSubmitButton. Moving to the previous step looks up the user's team in the
 * join-flow session store and either posts a team update, opens the team editor, or shows a
 * snackbar error. Injection runs in onAttach, so authModel is filled before onCreateView reads it.
 */
package app.lobby

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.auth.AuthModel
import registration.BaseStepFragment
import logging.Logger
import app.navigation.SessionStore
import app.shared.KeyboardHider
import app.shared.SnackbarHelper
import com.google.android.material.textfield.TextInputEditText
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import de.mustafagercek.materialloadingbutton.LoadingButton
import javax.inject.Inject

class JoinTeamFragment: BaseStepFragment() {

    @JvmField
    @Inject
    var authModel: AuthModel? = null

    private val viewModel: TeamCodeViewModel by viewModels()

    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.join_team_fragment, container, false)

        val textView = view.findViewById<TextInputEditText>(R.id.teamCodeEditText)
        val submitButton = view.findViewById<LoadingButton>(R.id.submitCode)
        // The field starts empty, so the button starts in the same disabled look that
        // setSubmitEnabled(false) applies.
        submitButton.setEnabled(false)
        submitButton.setButtonColor(ResourcesCompat.getColor(resources, R.color.dark_blue, null))
        submitButton.setTextColor(ResourcesCompat.getColor(resources, R.color.light_grey, null))
        textView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    val value = editable.toString()
                    // Any non-empty text enables the button: typing "A" enables it, and deleting
                    // back to "" disables it again.
                    setSubmitEnabled(value.isNotEmpty())
                }
            }
            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) { }
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) { }
        })
        // Returns true, marking the action as handled, only while the fragment has an activity;
        // otherwise returns false.
        textView.setOnEditorActionListener { _, _, event ->
            Logger.instance.info("actionId:  KeyEvent: $event")
            activity?.let {
                KeyboardHider.hide(activity)
                // Reuses the button's click handler, so the keyboard action and a tap submit
                // through the same path.
                submitButton.performClick()
                true
            } ?: false
        }

        // Without an injected auth model the button is never wired, so taps do nothing beyond the
        // enabled-state changes.
        authModel?.let {
            viewModel.setupSubmitButton(view, activity, it)
        }

        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerText = view.findViewById<TextView>(R.id.headerText)
        headerText.setText(R.string.two_headed_giant_options_title)

        val backToHomeButton = view.findViewById<ImageView>(R.id.backToHomeFlowButton)
        backToHomeButton.setOnClickListener { onBackClicked(it) }
    }

    override fun onPreviousStep() {
        super.onPreviousStep()
        // Going back from this step runs the team-code lookup rather than a plain pop.
        submitTeamCode(activity, authModel)
    }

    /**
     * Does nothing if the activity is gone; shows the error when the session item or auth model is
     * missing, or when no team matches the user. A locked team is posted as an update, and an
     * unlocked one goes to the editor.
     */
    private fun submitTeamCode(activity: FragmentActivity?, authModel: AuthModel?) {
        activity?.let {
            val sessionStoreItem = SessionStore.joinFlow.value
            if (sessionStoreItem != null && authModel != null) {
                val twoHeadedGiantManager = TwoHeadedGiantManager
                val teams = twoHeadedGiantManager
                    .findTeamForUser(sessionStoreItem.joinEventObject.twoHeadedGiantTeams, authModel)
                if (teams != null) {
                    if (teams.isLocked) {
                        twoHeadedGiantManager.postTeamUpdate(teams)
                    } else {
                        twoHeadedGiantManager.openTeamEditor(teams)
                    }
                } else {
                    showTeamCodeError()
                }
            } else {
                showTeamCodeError()
            }
        }
    }

    /**
     * Stops the button's loading state along with the snackbar so the user can try again. Does
     * nothing once the view has been destroyed.
     */
    private fun showTeamCodeError() {
        val view = view
        view?.let {
            SnackbarHelper.showShortSnackbar(it,
                R.string.team_code_not_available)
            viewModel.setSubmitLoading(it,false)
        }
    }

    private fun onBackClicked(view: View) {
        // Navigation is done by posting a new options fragment to the shared team LiveData that an
        // observer acts on.
        TwoHeadedGiantManager.teamLiveData.value = TwoHeadedGiantOptionsFragment.create()
    }

    /**
     * Looks the button up by id on each call and becomes a no-op when the view is null, so text
     * changes after the view is torn down are harmless.
     */
    fun setSubmitEnabled(isEnabled: Boolean) {
        val view = view
        val button = view?.findViewById<LoadingButton>(R.id.submitCode)
        if (isEnabled) {
            button?.setEnabled(true)
            button?.setButtonColor(ResourcesCompat.getColor(resources, R.color.mtg_orange, null))
            button?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        } else {
            button?.setEnabled(false)
            button?.setButtonColor(ResourcesCompat.getColor(resources, R.color.dark_blue, null))
            button?.setTextColor(ResourcesCompat.getColor(resources, R.color.light_grey, null))
        }
    }

    companion object {
        fun create(): JoinTeamFragment {
            return JoinTeamFragment()
        }
    }
}
