/*
 * Backs the team settings screen for a team-based event join. It exposes three LiveData fields
 * (team list, error string resource, title) that are filled with postValue, so results can come
 * from network callbacks. It reads the user's team from the join-flow session store, renders a QR
 * code into the screen's binding, and wires the dissolve link and the submit button to
 * TournamentApi2 calls. Their results are routed through TwoHeadedGiantManager for navigation and
 * team updates. The submit button's loading spinner is switched on the UI thread, and taps are
 * ignored while it spins, so only one request runs at a time.
 */
package app.lobby

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.databinding.CreateTeamFragmentBinding
import app.draft2.TeamFields
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.JoinFlowMapper
import app.eventjoin.EventJoinCallback
import app.eventjoin.TeamActionListener
import app.eventjoin.TournamentApi2
import app.events4.LoadingState
import logging.Logger
import app.navigation.AppState
import app.navigation.SessionStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.graphql.TwoHGTeams
import java.util.EnumMap

class TeamSettingsViewModel: ViewModel() {

    /**
     * Null until a team is loaded; the fragment observes it to fill its list.
     */
    val teamListLiveData = MutableLiveData<List<TeamRecyclerObject>?>(null)
    /**
     * Holds a string resource id, not text, so the observer decides how to show it.
     */
    val errorLiveData = MutableLiveData<Int?>(null)
    val titleLiveData = MutableLiveData<String?>(null)

    /**
     * Finds the user's team in the session store. A locked team yields the "all set" message and a
     * team update. An unlocked team yields the player list and the title. A missing team yields
     * the dissolved message and a return to the options screen. listener.onSuccess(true) fires
     * whenever the activity and auth model are present, even if there is no session item; it never
     * fires when either is null.
     */
    fun loadTeam(activity: FragmentActivity?, authModel: AuthModel?, listener: EventJoinCallback) {
        activity?.let{
            authModel?.let {
                val sessionStoreItem = SessionStore.joinFlow.value
                sessionStoreItem?.let {
                    val twoHeadedGiantManager = TwoHeadedGiantManager
                    val teams = twoHeadedGiantManager.findTeamForUser(it.joinEventObject.twoHeadedGiantTeams, authModel)
                    teams?.let {
                        if (teams.isLocked) {
                            errorLiveData.postValue(R.string.team_all_set_toast_message)
                            twoHeadedGiantManager.postTeamUpdate(teams)
                        } else {
                            val teamRecyclerObjects =
                                twoHeadedGiantManager.buildPlayerList(teams, authModel, true)
                            updateTitle(teamRecyclerObjects)
                            teamListLiveData.postValue(teamRecyclerObjects)
                        }
                    } ?: run {
                        errorLiveData.postValue(R.string.team_has_been_dissolved)
                        twoHeadedGiantManager.teamLiveData.postValue(TwoHeadedGiantOptionsFragment.create())
                    }
                }
                listener.onSuccess(true)
            }
        }
    }

    fun generateQrCode(text: String?, binding: CreateTeamFragmentBinding) {
        val writer = QRCodeWriter()
        // Requested width and height in pixels; the bitmap takes the matrix's actual dimensions.
        val size = 512

        try {
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // A quiet zone of two modules around the code.
            hints[EncodeHintType.MARGIN] = 2

            val bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, size, size, hints)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // RGB_565 has no alpha channel, which is enough for a pure black-and-white image and
            // uses half the memory of ARGB_8888.
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

            for (x in 0 until width) {
                for (y in 0 until height) {
                    // Each set module becomes a black pixel and each clear one white, one pixel
                    // per matrix cell.
                    bmp.setPixel(x, y, if (bitMatrix.get(x, y)) BLACK else WHITE)
                }
            }

            binding.qrCodeImage.setImageBitmap(bmp)
        } catch (e: Exception) {
            // Encoding failures are only logged, and the image view keeps whatever it showed
            // before.
            Logger.instance.error(e)
        }
    }

    /**
     * Sets a title only when there are at least two entries, and uses just the first two. If the
     * event's isOnline flag is set, display names are taken in order 0, 1; otherwise last names
     * are taken in order 1, 0. For example, last names "Lee" at index 0 and "Ng" at index 1 give
     * ["Ng", "Lee"] before sortNames reorders the list, which is then joined as "first / second".
     * Null names become "".
     */
    fun updateTitle(teamRecyclerObjects: List<TeamRecyclerObject>) {
        if (teamRecyclerObjects.size > 1) {
            val sessionStoreItem = SessionStore.joinFlow.value
            val isTiebreaker = sessionStoreItem?.joinEventObject?.isOnline ?: false
            val playerList = StringBuilder()
            val sortedFirstAndLastName = mutableListOf<String>()
            if (isTiebreaker) {
                sortedFirstAndLastName.add(teamRecyclerObjects[0].displayName ?: "")
                sortedFirstAndLastName.add(teamRecyclerObjects[1].displayName ?: "")
            } else {
                sortedFirstAndLastName.add(teamRecyclerObjects[1].lastName ?: "")
                sortedFirstAndLastName.add(teamRecyclerObjects[0].lastName ?: "")
            }
            TwoHeadedGiantManager.sortNames(sortedFirstAndLastName)
            playerList.append(sortedFirstAndLastName[0]).append(" / ").append(sortedFirstAndLastName[1])
            titleLiveData.postValue(playerList.toString())
        }
    }

    /**
     * Asks the server to lock the team. It succeeds only if the returned team reports isLocked
     * true, and then the mapped team is posted. A failure, or an unlocked result, stops the
     * spinner and posts a retry error.
     */
    private fun leaveTeam(activity: FragmentActivity?, authModel: AuthModel, binding: CreateTeamFragmentBinding, team: TeamFields) {
        activity?.let {
            val tournamentApi = TournamentApi2()
            tournamentApi.lockTeam(activity.application, authModel, team.eventId, team.teamCode, object : TeamActionListener {
                override fun onFailure() {
                    setLoadingOnUi(activity, binding, false)
                    errorLiveData.postValue(R.string.please_try_again_error_text)
                }
                override fun onSuccess(team: TeamFields?) {
                    team?.let {
                        if (it.isLocked == true) {
                            TwoHeadedGiantManager.postTeamUpdate(JoinFlowMapper.toTwoHGTeam(it))
                        } else {
                            setLoadingOnUi(activity, binding, false)
                            errorLiveData.postValue(R.string.please_try_again_error_text)
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs after the home screen has already been shown. It fetches the team first: a locked team
     * cannot be dissolved, so the user is sent back into the event's join flow. An unlocked team
     * is dropped, and on success the active event's status is re-checked. A null team or a null
     * lock flag is treated as already dissolved. An active event id of null or "0" skips the
     * status check.
     */
    private fun dissolveTeam(activity: FragmentActivity?, authModel: AuthModel, binding: CreateTeamFragmentBinding, twoHGTeam: TwoHGTeams) {
        activity?.let {
            val tournamentApi = TournamentApi2()
            tournamentApi.fetchEventRounds(activity.application, authModel, twoHGTeam.eventId, object : TeamActionListener {
                override fun onFailure() {
                    // The global loading flag is cleared here and in the locked branch, alongside
                    // the button spinner.
                    LoadingState.loading.postValue(false)
                    setLoadingOnUi(activity, binding, false)
                    errorLiveData.postValue(R.string.please_try_again_error_text)
                }
                override fun onSuccess(team: TeamFields?) {
                    val message = R.string.team_has_been_dissolved
                    team?.isLocked?.let {
                        if (it) {
                            errorLiveData.postValue(R.string.can_not_dissolve_team)
                            val sessionStoreItem = SessionStore.joinFlow.value
                            sessionStoreItem?.let {
                                DeepLinkJoiner
                                    .joinEventFlow(activity.application, authModel, team.eventId,
                                        it, null)
                            }
                            LoadingState.loading.postValue(false)
                        } else {
                            TournamentApi2().dropTeam(activity.application, authModel, team.eventId, team.teamCode, object : TeamActionListener {
                                override fun onFailure() {
                                    LoadingState.loading.postValue(false)
                                    errorLiveData.postValue(R.string.please_try_again_error_text)
                                }
                                override fun onSuccess(team: TeamFields?) {
                                    val activeId = AppState.eventId.value
                                    if (activeId != null && activeId != "0") {
                                        DeepLinkJoiner.checkEventStatus(activity.application, authModel, activeId, null)
                                    }
                                }
                            })
                        }
                    } ?: run {
                        errorLiveData.postValue(message)
                        val activeId = AppState.eventId.value
                        if (activeId != null && activeId != "0") {
                            DeepLinkJoiner.checkEventStatus(activity.application, authModel, activeId, null)
                        }
                    }
                }
            })
        }
    }

    /**
     * Re-fetches the team before acting on the submit tap. A locked team posts the "all set"
     * message and an update. An unlocked team with more than one player goes on to leaveTeam,
     * which locks it. One player or fewer stops the spinner and refreshes the list. A null lock
     * flag posts a retry error. A null team counts as dissolved and returns to the options screen.
     */
    private fun refreshTeamState(activity: FragmentActivity?, authModel: AuthModel, binding: CreateTeamFragmentBinding, twoHGTeam: TwoHGTeams) {
        activity?.let {
            val tournamentApi = TournamentApi2()
            tournamentApi.fetchEventRounds(activity.application, authModel, twoHGTeam.eventId, object : TeamActionListener {
                override fun onFailure() {
                    setLoadingOnUi(activity, binding, false)
                    errorLiveData.postValue(R.string.please_try_again_error_text)
                }
                override fun onSuccess(team: TeamFields?) {
                    team?.let {
                        it.isLocked?.let {
                            if (it) {
                                errorLiveData.postValue(R.string.team_all_set_toast_message)
                                TwoHeadedGiantManager.postTeamUpdate(JoinFlowMapper.toTwoHGTeam(team))
                            } else {
                                val teams = TwoHeadedGiantManager.buildPlayerList(JoinFlowMapper.toTwoHGTeam(team), authModel, true)
                                if (teams.size > 1) {
                                    leaveTeam(activity, authModel, binding, team)
                                } else {
                                    setLoadingOnUi(activity, binding, false)
                                    teamListLiveData.postValue(teams)
                                }
                            }
                        } ?: run {
                            setLoadingOnUi(activity, binding, false)
                            errorLiveData.postValue(R.string.please_try_again_error_text)
                        }
                    } ?: run {
                        errorLiveData.postValue(R.string.team_has_been_dissolved)
                        TwoHeadedGiantManager.teamLiveData.postValue(TwoHeadedGiantOptionsFragment.create())
                    }
                }
            })
        }
    }

    fun bindJoinButton(
        activity: FragmentActivity?,
        authModel: AuthModel,
        binding: CreateTeamFragmentBinding,
        teamFields: TwoHGTeams
    ) {
        // Despite the method's name, this wires the dissolve link, which opens a confirmation
        // dialog first.
        binding.dissolveTeamText.setOnClickListener {
            activity?.let {
                val builder = AlertDialog.Builder(activity)
                val layoutInflater = activity.layoutInflater
                // Inflated with a null root because the dialog, not a parent view, hosts the
                // layout.
                val dialogView = layoutInflater.inflate(R.layout.dissolve_team_dialog, null)
                builder.setView(dialogView)
                val dialog = builder.create()
                dialogView.findViewById<View>(R.id.dialogCancelButton).setOnClickListener {
                    dialog.dismiss()
                }
                dialogView.findViewById<View>(R.id.dialogOkButton).setOnClickListener {
                    dialog.dismiss()
                    // Shows the home screen before the dissolve request starts, so its result
                    // arrives through LiveData and the global loading flag rather than this
                    // dialog.
                    TwoHeadedGiantManager.showHomeScreen(activity)
                    dissolveTeam(activity, authModel, binding, teamFields)
                }
                val window: Window? = dialog.window
                window?.setBackgroundDrawableResource(R.drawable.grey_background_blue_rounded_border)
                dialog.show()
            }
        }
    }

    fun bindLeaveButton(
        activity: FragmentActivity?,
        authModel: AuthModel,
        binding: CreateTeamFragmentBinding,
        teamFields: TwoHGTeams
    ) {
        (binding.submitTeam.getChildAt(0).findViewById(R.id.btn) as Button).transformationMethod = null
        binding.submitTeam.setButtonOnClickListener {
            // Taps while the spinner runs or while the button is disabled are ignored, which keeps
            // a second refresh from starting.
            if (isLoading(binding) || !binding.submitTeam.isEnabled) {

            } else {
                setLoadingOnUi(activity, binding, true)
                refreshTeamState(activity, authModel, binding, teamFields)
            }
        }
    }

    private fun isLoading(binding: CreateTeamFragmentBinding): Boolean {
        return binding.submitTeam.isInProgress()
    }

    /**
     * Network callbacks can run off the main thread, so the button change is posted to the UI
     * thread. Nothing happens when the activity is null.
     */
    fun setLoadingOnUi(activity: FragmentActivity?, binding: CreateTeamFragmentBinding, isLoading: Boolean) {
        activity?.runOnUiThread {
            if (isLoading) {
                binding.submitTeam.onStartLoading()
            } else {
                binding.submitTeam.onStopLoading()
            }
        }
    }
}
