/*
 * Holds home-screen navigation helpers. One swaps the home container to the profile-editing
 * fragment, and another does so only when the player still needs a first and last name. A third
 * hands the lock preferences to the lock-out check, and the last tests the account type.
 */
package home

import android.content.Context
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.event.ui.EditProfileFragment
import app.shared.AuthLock
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto

class HomeNavigation : ViewModel() {

    fun showHomeFragment(activity: NavigationDrawerActivity) {
        val homeFragment = EditProfileFragment()
        val fragmentManager = activity.supportFragmentManager
        // Committing after the activity has saved its state would throw IllegalStateException, so
        // the swap is skipped rather than deferred.
        if (!fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerHomeScreen, homeFragment)
                .commit()
        }
    }

    fun resetSession(context: Context) {
        val lockPrefs = AuthLock.getLockPrefs(context)
        AuthLock.checkLockOut(lockPrefs)
    }

    fun showNameEntryIfNeeded(
        playerDto: PlayerDto?,
        activity: NavigationDrawerActivity
    ): Unit {
        // A null player, or any answer other than true, leaves the screen as it is.
        if (playerDto?.needsFirstLast() == true) {
            showHomeFragment(activity)
        }
    }

    /**
     * The comparison ignores case, so "registered" also matches; a null account type gives false.
     */
    fun isRegistered(authModel: AuthModel) = (authModel.accountType?.equals("REGISTERED", true) == true)

}
