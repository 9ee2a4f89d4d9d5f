/*
 * Drives the team setup screen: bindViews attaches handlers for creating a team, joining by code,
 * joining by camera and a partner-help dialog. Creating a team fetches the event's team state,
 * then either posts it as a locked team, opens the editor, or falls back to the persona's
 * registration and an event status check. Errors go out through toastMessage as string resource
 * ids for the host to observe. The create button's progress flag both shows activity and blocks
 * repeat clicks. setLoading routes button changes through runOnUiThread so callbacks can call it
 * from any thread.
 */
package app.lobby

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.draft2.TeamFields
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.JoinFlowMapper
import app.eventjoin.TeamActionListener
import app.eventjoin.TournamentApi2
import app.events4.LoadingState
import app.navigation.AppState
import com.misatix.winter_orb.R
import de.mustafagercek.materialloadingbutton.LoadingButton

class TeamSetupViewModel : ViewModel() {

    /**
     * Holds string resource ids rather than text, and is set with postValue so API callbacks can
     * update it from a background thread.
     */
    private val toastMessage = MutableLiveData<Int>()

    //
    // getToastMessages
    //
    fun getToastMessages(): MutableLiveData<Int> {

        return toastMessage
    }

    //
    // isLoading
    //
    private fun isLoading(view: View): Boolean {

        val ld = view.findViewById<LoadingButton>(R.id.createTeamButton)

        ld.isInProgress()

        return ld.isInProgress()
    }

    //
    // setupCreateTeamButton
    //
    private fun setupCreateTeamButton(
        view: View,
        activity: FragmentActivity,
        authModel: AuthModel
    ) {

        val ld = view.findViewById<LoadingButton>(R.id.createTeamButton)

        // Reaches into the LoadingButton's first child for its inner Button and clears its
        // transformationMethod, so the label is shown as written without a text transform such as
        // all-caps.
        val btn = ld.getChildAt(0).findViewById<Button>(R.id.btn)

        btn.transformationMethod = null

        ld.setButtonOnClickListener{ it1 -> onCreateTeamClicked(view, activity, authModel, it1) }
    }

    //
    // onCreateTeamClicked
    //
    private fun onCreateTeamClicked(
        view: View,
        activity: FragmentActivity,
        authModel: AuthModel,
        clickedView: View
    ) {

        // The button's progress state serves as the in-flight guard, so a second tap during a
        // request does nothing.
        if (isLoading(view)) {
            return
        }

        setLoading(activity, view, true)

        val eventId = AppState.eventId.value

        // A null event id becomes an empty string and is still sent to fetchEventRounds; only the
        // later status check filters out null and "0".
        val currentEventId = eventId ?: ""

        TournamentApi2().fetchEventRounds(
            activity.application,
            authModel,
            currentEventId,
            object : TeamActionListener {
                override fun onFailure() {

                    setLoading(activity, view, false)

                    toastMessage.postValue(R.string.please_try_again_error_text)
                }

                override fun onSuccess(team: TeamFields?) {

                    // A non-null team routes on its isLocked flag: true posts the mapped team as
                    // an update, false opens the editor, and null shows the retry message and
                    // resets the button.
                    if (team != null) {

                        val locked = team.isLocked

                        if (locked != null) {

                            val mapper = JoinFlowMapper

                            val mapTeam = mapper.toTwoHGTeam(team)

                            if (locked) {

                                TwoHeadedGiantManager.postTeamUpdate(mapTeam)

                            } else {

                                TwoHeadedGiantManager.openTeamEditor(mapTeam)
                            }

                        } else {

                            toastMessage.postValue(R.string.please_try_again_error_text)

                            setLoading(activity, view, false)
                        }

                    } else {

                        // No team returned: look up the persona's registration for the event instead
                        TournamentApi2().fetchRegistrationsForPersona(
                            activity.application,
                            authModel,
                            currentEventId,
                            object : TeamActionListener {

                                override fun onSuccess(team: TeamFields?) {

                                    // The status check runs only for a real event id. A null or
                                    // "0" id only resets the button.
                                    if (eventId != null && eventId != "0") {

                                        // Uses the original nullable eventId, not the empty-string
                                        // fallback that was sent with the requests.
                                        DeepLinkJoiner.checkEventStatus(
                                            activity.application,
                                            authModel,
                                            eventId,
                                            null
                                        )
                                    } else {

                                        setLoading(activity, view, false)
                                    }
                                }

                                override fun onFailure() {

                                    toastMessage.postValue(R.string.please_try_again_error_text)

                                    setLoading(activity, view, false)

                                }

                            }
                        )
                    }
                }
            }
        )
    }

    //
    // setupJoinWithCode
    //
    private fun setupJoinWithCode(view: View) {

        val btn = view.findViewById<View>(R.id.joinTeamWithCode)

        btn.setOnClickListener{ it -> onJoinWithCodeClicked(it) }
    }

    //
    // onJoinWithCodeClicked
    //
    private fun onJoinWithCodeClicked(view: View) {

        // Navigation is requested by posting a new JoinTeamFragment to teamLiveData rather than by
        // a fragment transaction here.
        TwoHeadedGiantManager.teamLiveData.postValue(JoinTeamFragment.create())
    }

    //
    // setupJoinWithCamera
    //
    private fun setupJoinWithCamera(view: View, activity: FragmentActivity) {

        val btn = view.findViewById<Button>(R.id.joinTeamWithCamera)

        btn.setOnClickListener{it -> onJoinWithCameraClicked(activity, it)}
    }

    //
    // onJoinWithCameraClicked
    //
    private fun onJoinWithCameraClicked(activity: FragmentActivity, view: View) {

        // A new CameraPreviewController is created on each click just to request the camera
        // permission.
        CameraPreviewController().requestCameraPermission(activity)
    }

    //
    // setupNeedAPartner
    //
    private fun setupNeedAPartner(view: View, activity: FragmentActivity) {

        val needAPartnerBtn = view.findViewById<View>(R.id.needAPartnerText)

        needAPartnerBtn.setOnClickListener{ it -> onNeedAPartnerClicked(activity, it)}
    }

    //
    // onNeedAPartnerClicked
    //
    private fun onNeedAPartnerClicked(activity: FragmentActivity, view: View) {

        val dialog = AlertDialog.Builder(activity)

        val inflater = activity.layoutInflater

        // Inflated with a null parent because the dialog supplies its own container; the OK button
        // inside only dismisses the dialog.
        val dialogView = inflater.inflate(R.layout.need_a_partner_dialog, null)

        dialog.setView(dialogView)

        val alertDialog = dialog.create()

        val okButton = dialogView.findViewById<View>(R.id.dialogOkButton)

        okButton.setOnClickListener{it -> dismissDialog(alertDialog, it) }

        // The window exists once create() has run, so the background is replaced before show();
        // the nullable window makes the call a no-op if it is absent.
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.grey_background_blue_rounded_border)

        alertDialog.show()
    }

    //
    // dismissDialog
    //
    private fun dismissDialog(alertDialog: AlertDialog, view: View) {

        alertDialog.dismiss()
    }

    //
    // setButtonLoading
    //
    private fun setButtonLoading(view: View, isLoading: Boolean) {

        // Always targets createTeamButton, whichever root view is passed.
        val btn = view.findViewById<LoadingButton>(R.id.createTeamButton)

        if (isLoading) btn.onStartLoading() else btn.onStopLoading()
    }

    //
    // joinTeam
    //
    fun joinTeam(fragmentActivity: FragmentActivity, authModel: AuthModel, teamCode: String) {

        val currentEventId = AppState.eventId.value

        // A null or "0" event id skips the request, and no message is posted.
        if (currentEventId != null && currentEventId != "0") {

            TournamentApi2().joinTeam(fragmentActivity.application, authModel, currentEventId, teamCode,
                object: TeamActionListener {
                    override fun onFailure() {

                        // Failure clears the shared LoadingState flag rather than a button, then
                        // posts the not-available message.
                        LoadingState.loading.postValue(false)

                        toastMessage.postValue(R.string.team_code_not_available)
                    }

                    override fun onSuccess(team: TeamFields?) {

                        DeepLinkJoiner.checkEventStatus(fragmentActivity.application, authModel, currentEventId, null)


                    }

                }
            )
        }
    }

    //
    // bindViews
    //
    fun bindViews(
        view: View,
        fragmentActivity: FragmentActivity,
        authModel: AuthModel
    ) {

        // Every view id used by these setup methods must exist under view, because the
        // findViewById results are used without null checks.
        setupCreateTeamButton(view, fragmentActivity, authModel)

        setupJoinWithCamera(view, fragmentActivity)

        setupJoinWithCode(view)

        setupNeedAPartner(view, fragmentActivity)
    }

    //
    // setLoading
    //
    fun setLoading(context: FragmentActivity?, view: View, isLoading: Boolean) {

        // With a null activity the update is dropped; otherwise it runs on the UI thread, where
        // LoadingButton views must be changed.
        context?.runOnUiThread {

            setButtonLoading(view, isLoading)

        }
    }


}
