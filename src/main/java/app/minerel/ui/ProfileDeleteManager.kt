/*
 * Holds swiped-away profiles in a pending list while an undo snackbar is shown, and acts on them
 * only when commitPendingDeletes runs. deleteProfile removes the row and queues the profile, the
 * snackbar's undo puts both back, and commitPendingDeletes dismisses any snackbar, passes each
 * queued non-default profile to PlayerProfileManager.refreshProfile and empties the queue. The
 * state lives in a singleton, so it outlasts a fragment and is shared by every caller.
 */
package app.minerel.ui

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.zaltemex.PlayerProfileManager
import logging.Logger
import com.google.android.material.snackbar.Snackbar
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

object ProfileDeleteManager {

    /**
     * The snackbar now on screen, or null once it is dismissed or committed; it is kept so that a
     * commit can dismiss it.
     */
    private var snackbar: com.google.android.material.snackbar.Snackbar? = null

    /**
     * Profiles swiped away but not yet committed; an undo takes one out again.
     */
    private var pendingDeletes: MutableList<PlayerProfile> = mutableListOf()

    //Launches snackbar for recently removed profile. On undo, brings back removed profile
    fun deleteProfile(profileToDelete: PlayerProfile, adapterInSwipe: ProfileManagerAdapter,
                      position: Int, recyclerView: RecyclerView){
        Logger.log("Delete Issue: profileToDeleteChange %s", profileToDelete)
        pendingDeletes.add(profileToDelete)
        adapterInSwipe.removeAt(position)
        // Undo restores the adapter row before the profile leaves the queue, then scrolls to the
        // old position so that the restored row is visible.
        snackbar = Snackbar.make(recyclerView, R.string.deleted_text, Snackbar.LENGTH_LONG).
            setAction(R.string.undo_text) {
            adapterInSwipe.restoreRemoved()
            restoreProfile(profileToDelete)
            recyclerView.scrollToPosition(position)
        }.apply {
            addCallback(DeleteSnackbarCallback())
            view.setBackgroundResource(R.drawable.purple_and_dark_purple)
            setActionTextColor(/* color= */ Color.WHITE)
            show()
        }
    }

    private fun restoreProfile(profile: PlayerProfile){
        if (pendingDeletes.contains(profile)){
            pendingDeletes.remove(profile)
        }
    }

    fun commitPendingDeletes(activity: FragmentActivity){
        if (snackbar != null){
            snackbar?.dismiss()
            snackbar = null
        }
        for (deleteProfile in pendingDeletes) {
            if (!deleteProfile.isDefaultEntry) {
                PlayerProfileManager.refreshProfile(
                    activity,
                    deleteProfile.playerId
                )
            }
        }

        //Reset pendingDeletes list
        pendingDeletes = mutableListOf()
    }

    class DeleteSnackbarCallback: Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            Logger.log("Delete Item")
            // The identity check stops an older snackbar's dismissal from clearing a newer one
            // after repeated swipes.
            if (snackbar === transientBottomBar) {
                snackbar = null
            }
        }
    }

}
