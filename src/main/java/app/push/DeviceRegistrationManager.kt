/*
 * Links this device's Firebase messaging token to the backend push service at sign-in and unlinks
 * it at sign-out. Each public method first fetches the token asynchronously through
 * fetchPushToken. If a token comes back, the method sends it in a MessengerDeviceDto to the
 * MessengerApi endpoint. Registration can also refill an incomplete player profile from the
 * profile service. The three unregister methods differ only in how sign-out ends: a full restart
 * to the home screen, a restart-pending flag, or a plain sign-out signal. Each reaches its
 * sign-out step whether the token fetch or the network call succeeds or fails, and each clears the
 * SwarmSession config.
 */
package app.push

import android.app.Activity
import android.content.Context
import android.content.Intent
import analytics.BrazeManager
import app.auth.AuthModel
import app.events4.AlertManager
import app.zaltemex.MineRelPersistence
import app.profile.PlayerProfileService
import app.resources2.ResultListener
import app.review.AppStateHolder
import com.google.firebase.messaging.FirebaseMessaging
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.MessengerDeviceDto
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import com.google.android.gms.tasks.Task
import playerprofile.FavoriteStoreRepository
import playerprofile.MatchHistoryController
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Manages push notification device registration lifecycle.
 */
class DeviceRegistrationManager(
    private val service: MessengerApi,
    private val authModel: AuthModel,
    private val playerProfileService: PlayerProfileService,
) : OnboardingCallback {

    /**
     * A failed token fetch is ignored, and a null token skips registration without any further
     * callback.
     */
    override fun registerDevice(context: Context?) {
        fetchPushToken(object : ResultListener<String?> {
            override fun onFailure() {}

            override fun onSuccess(result: String?) {
                val token = result
                token?.let {
                    service.registerDevice(MessengerDeviceDto(it)).enqueue(object : Callback<Void> {
                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            Timber.d("Failure: %s", t.message)
                        }

                        // This runs for any HTTP answer, not only a successful one, so the profile
                        // refill depends on the server answering rather than on registration
                        // succeeding.
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            Timber.d("RegisterDevice is Successful: %s", response.isSuccessful)
                            val player = authModel.getPlayer()
                            // A blank first name or a blank email counts as an incomplete profile,
                            // since comparing with an empty string while ignoring case is only an
                            // emptiness test. For example, a filled first name with an empty email
                            // still triggers the fetch. If fetchPlayer returns null, nothing is
                            // requested.
                            if (player.getFirstName().equals("", ignoreCase = true) || player.getEmailAddress().isEmpty()) {
                                playerProfileService.fetchPlayer(authModel.getPlayer().getPersonaId())?.enqueue(object : Callback<PlayerDto> {
                                    override fun onFailure(call: Call<PlayerDto>, t: Throwable) {}
                                    override fun onResponse(call: Call<PlayerDto>, response: Response<PlayerDto>) {
                                        if (response.isSuccessful && response.body() != null) {
                                            BrazeManager().identifyPlayer(context, response.body())
                                            val currentPlayer = authModel.getPlayer()
                                            val newPlayer = response.body()
                                            // The replacement keeps the stored player's account
                                            // id, overwriting whatever id the fetched body held,
                                            // before it becomes the current player.
                                            newPlayer?.setAccountId(currentPlayer.accountId)
                                            authModel.setPlayer(newPlayer)
                                        }
                                    }
                                })
                            }
                        }
                    })
                }
            }

        })
    }

    /**
     * Every outcome ends in signOutAndRestart: a failed token fetch, a null token, and a failed or
     * answered unregister call.
     */
    override fun unregisterDeviceAndRestart(activity: Activity?) {
        fetchPushToken(object : ResultListener<String?> {
            override fun onFailure() {
                // On token failure the config is cleared before the restart begins.
                SwarmSession.getInstance().config = null
                signOutAndRestart(activity)
            }
            override fun onSuccess(result: String?) {
                val token = result
                token?.let {
                    service.unregisterDevice(MessengerDeviceDto(it)).enqueue(object : Callback<Void> {
                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            signOutAndRestart(activity)
                            Timber.d("UnregisterDevice is failure: %s", t.message)
                        }

                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            signOutAndRestart(activity)
                            Timber.d("UnregisterDevice is Successful: %s", response.isSuccessful)
                        }
                    })
                } ?: signOutAndRestart(activity)
                // This runs right after the unregister call is queued, so the config is already
                // null when that call's callback signs out. With a null token it runs after the
                // sign-out.
                SwarmSession.getInstance().config = null
            }
        })
    }

    /**
     * This follows the same flow as unregisterDeviceAndRestart, but it only sets the
     * restart-pending flag and posts the sign-out signal instead of relaunching any activity.
     */
    override fun unregisterDeviceAndSetFlag(activity: Activity?) {
        fetchPushToken(object : ResultListener<String?> {
            override fun onFailure() {
                signOutWithRestartPending(activity)
                SwarmSession.getInstance().config = null
            }
            override fun onSuccess(result: String?) {
                val token = result
                token?.let {
                    service.unregisterDevice(MessengerDeviceDto(it)).enqueue(object : Callback<Void> {
                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            signOutWithRestartPending(activity)
                            Timber.d("UnregisterDevice is failure: %s", t.message)
                        }

                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            signOutWithRestartPending(activity)
                            Timber.d("UnregisterDevice is Successful: %s", response.isSuccessful)
                        }
                    })
                } ?: signOutWithRestartPending(activity)
                SwarmSession.getInstance().config = null
            }
        })
    }

    /**
     * This variant needs only a context. It logs out and posts the sign-out signal, but sets no
     * restart-pending flag and starts no activity.
     */
    override fun unregisterDeviceWithContext(context: android.content.Context?) {
        fetchPushToken(object : ResultListener<String?> {
            override fun onFailure() {
                signOut(context)
                SwarmSession.getInstance().config = null
            }
            override fun onSuccess(result: String?) {
                val token = result
                token?.let {
                    service.unregisterDevice(MessengerDeviceDto(it)).enqueue(object : Callback<Void> {
                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            signOut(context)
                            Timber.d("UnregisterDevice is failure: %s", t.message)
                        }
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            signOut(context)
                            Timber.d("UnregisterDevice is Successful: %s", response.isSuccessful)
                        }
                    })
                } ?: signOut(context)
                SwarmSession.getInstance().config = null
            }
        })
    }

    /**
     * Paging and match history are reset whether the unregister call answered, failed, or was
     * never made because the token fetch failed.
     */
    private fun signOutAndRestart(activity: Activity?) {
        // Logout and resetting the analytics identity need a context, so a null activity skips
        // them but still resets paging and match history.
        if (activity != null) {
            authModel.logout(activity.applicationContext)
            BrazeManager().identifyDefaultUser(activity.applicationContext)
        }
        FavoriteStoreRepository.resetPaging()
        MatchHistoryController.reset()
        // With a null activity doSignOut does nothing, so no restart happens.
        doSignOut(activity)
    }

    private fun signOutWithRestartPending(activity: Activity?) {
        if (activity != null) {
            authModel.logout(activity.applicationContext)
        }
        // The flag is set before the sign-out signal is posted, so code reacting to the signal can
        // already read it.
        AppStateHolder.setRestartPending(true)
        AppStateHolder.getSignOutState().postValue(true)
    }

    private fun signOut(context: android.content.Context?) {
        if (context != null) authModel.logout(context)
        AppStateHolder.getSignOutState().postValue(true)
    }

    /**
     * The token arrives asynchronously. Play services tasks run listeners added without an
     * executor on the main thread, so the callbacks here start there.
     */
    private fun fetchPushToken(listener: ResultListener<String?>) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> onTokenFetched(listener, task) }
    }

    private fun onTokenFetched(listener: ResultListener<String?>, task: Task<String>) {
        // Reading task.result on a failed task throws, so failure is reported first and the method
        // returns.
        if (!task.isSuccessful) {
            listener.onFailure()
            return
        }
        // A successful result may still be null, and every caller treats that as having no token.
        listener.onSuccess(task.result)
    }

    private fun restartToHome(activity: Activity) {
        // The alert list is emptied so the new task starts without alerts from the signed-out
        // session.
        AlertManager.alerts.postValue(ArrayList())
        MineRelPersistence().clearSavedState(activity.getApplication())
        val mainActivityIntent = Intent(activity, HomeViewActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK discards the whole back stack, so the user cannot
        // navigate back into signed-out screens. finish() then ends the calling activity.
        mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(mainActivityIntent)
        activity.finish()
    }

    private fun doSignOut(activity: Activity?) {
        if (activity != null) {
            // The app restarts whether the grant refresh succeeds or fails, and the grant result
            // itself is never used.
            authModel.refreshGrant(object : ResultListener<GrantDto?> {
                override fun onFailure() {
                    restartToHome(activity)
                }

                override fun onSuccess(result: GrantDto?) {
                    restartToHome(activity)
                }
            })
        }
    }
}
