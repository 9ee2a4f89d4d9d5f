/*
 * Handles the team-code submit button. A click reads the entered code, calls
 * TournamentApi2.joinTeam for the current AppState event and drives the LoadingButton's progress
 * state. That in-progress flag also blocks repeat submits while a request is pending. On failure a
 * snackbar appears and loading stops on the UI thread, while on success control passes to
 * DeepLinkJoiner.checkEventStatus. setupSubmitButton must be called with the inflated view before
 * any click is handled.
 */
package app.lobby

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.draft2.TeamFields
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.TeamActionListener
import app.eventjoin.TournamentApi2
import app.navigation.AppState
import app.shared.SnackbarHelper
import com.google.android.material.textfield.TextInputEditText
import com.misatix.winter_orb.R
import de.mustafagercek.materialloadingbutton.LoadingButton

class TeamCodeViewModel : ViewModel() {

    //
    // getTeamCodeText
    //
    private fun getTeamCodeText(view: View): String {

        val et = view.findViewById<TextInputEditText>(R.id.teamCodeEditText)

        var teamCodeText = ""

        val editable = et.text

        if (editable != null) {

            // Only space characters are trimmed, not tabs or newlines, and the result is
            // uppercased, so " ab12 " becomes "AB12"; a null Editable leaves the empty string.
            teamCodeText = editable.toString().trim(' ').uppercase()
        }

        return teamCodeText
    }

    //
    // isSubmitting
    //
    private fun isSubmitting(view: View): Boolean {

        val ld = view.findViewById<LoadingButton>(R.id.submitCode)

        ld.isInProgress()

        return ld.isInProgress()
    }

    //
    // onSubmitClicked
    //
    private fun onSubmitClicked(
        view: View,
        ld: LoadingButton,
        context: FragmentActivity?,
        authModel: AuthModel,
        clickedView: View
    ) {

        // A click is ignored while a request is in flight or while the button is disabled.
        if (isSubmitting(view) || !ld.isEnabled) {
            return
        }

        val currentEventId = AppState.eventId.value

        // A null activity, a missing event id or the id "0" skips the request and leaves the
        // button untouched.
        if (context != null && currentEventId != null && currentEventId != "0") {
            // The loading state is set only once a request will run to reset it.
            setSubmitLoading(view, true)

            TournamentApi2().joinTeam(context.application, authModel, currentEventId, getTeamCodeText(view),
                object: TeamActionListener {
                    override fun onFailure() {

                        // The snackbar is shown first, then the button is reset, both on the UI thread.
                        context.runOnUiThread { SnackbarHelper.showShortSnackbar(view, R.string.team_code_not_available) }

                        val ctx = context

                        ctx.runOnUiThread {

                            setSubmitLoading(view, false)
                        }
                    }

                    // The button is not reset here; what happens next is left to checkEventStatus.
                    override fun onSuccess(team: TeamFields?) {

                        DeepLinkJoiner.checkEventStatus(context.application, authModel, currentEventId, null)

                    }

                }
            )
        }
    }

    //
    // setupSubmitButton
    //
    fun setupSubmitButton(view: View, context: FragmentActivity?, authModel: AuthModel) {

        val ld = view.findViewById<LoadingButton>(R.id.submitCode)

        ld.setButtonOnClickListener{ it -> onSubmitClicked(view, ld, context, authModel, it)}
    }

    //
    // setSubmitLoading
    //
    fun setSubmitLoading(view: View, isLoading: Boolean) {

        val ld = view.findViewById<LoadingButton>(R.id.submitCode)

        if (isLoading) {

            ld.onStartLoading()

        } else {

            ld.onStopLoading()
        }
    }
}
