/*
 * Keeps a process-wide cache of player profiles that are read from a ProfileRepository and
 * converted to PlayerProfile objects. setRepository has to run before observeProfiles.
 * observeProfiles then watches the repository's profile list with the activity as owner. When that
 * list is empty, it seeds six default players; otherwise it converts the list and caches it. Every
 * store replaces the cached list and then posts true to MineRelRuntime.profilesReady, so anything
 * waiting on that flag can read getProfiles.
 */
package app.zaltemex

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

import app.minerel.background.BackgroundCatalog
import app.minerel.background.DefaultPlayerName
import app.calvavik.Profile
import app.calvavik.ProfileRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Calendar

internal object PlayerProfileManager {
    /**
     * Stays null until setRepository is called, and every method here that uses it does nothing
     * while it is null.
     */
    private var repository: ProfileRepository? = null
    /**
     * storeProfiles replaces this list rather than changing it in place. It starts empty, so
     * getProfiles returns an empty list before the first load.
     */
    private var profiles: List<PlayerProfile> = mutableListOf()

    fun getRepository(): ProfileRepository? {
        return repository
    }

    fun setRepository(repositoryRef: ProfileRepository?) {
        repository = repositoryRef
    }

    fun getProfiles(): List<PlayerProfile> {
        return profiles
    }

    /**
     * Runs for each list delivered to the observer that observeProfiles registers. An empty list
     * leads to seeding, and any other list is cached directly.
     */
    private fun onProfilesLoaded(activity: FragmentActivity, registeredProfiles: List<Profile>) {
        if (registeredProfiles.isEmpty()) {
            insertDefaultPlayers(activity)
        } else {
            storeProfiles(registeredProfiles)
        }
    }

    /**
     * Inserts profiles with ids 1 to 6. Each has a localized name, a picture identifier taken from
     * the matching DefaultPlayerName constant, the picture type DEFAULT and defaultEntry set to
     * true, and each is stamped with the current time in milliseconds as its creationId.
     */
    private fun insertDefaultPlayers(activity: FragmentActivity) {
        val repositoryRef = repository ?: return

        repositoryRef.insertProfile(
            activity,
            Profile(
                profileId = 1,
                profileName = activity.getString(R.string.life_tracker_deafult_player_one),
                pictureIdentifier = DefaultPlayerName.DEFAULT_PLAYER_ONE.toString(),
                pictureType = "DEFAULT",
                simplifiedUI = false,
                defaultEntry = true,
                creationId = Calendar.getInstance().timeInMillis
            )
        )
        repositoryRef.insertProfile(
            activity,
            Profile(
                profileId = 2,
                profileName = activity.getString(R.string.life_tracker_deafult_player_two),
                pictureIdentifier = DefaultPlayerName.DEFAULT_PLAYER_TWO.toString(),
                pictureType = "DEFAULT",
                simplifiedUI = false,
                defaultEntry = true,
                creationId = Calendar.getInstance().timeInMillis
            )
        )
        repositoryRef.insertProfile(
            activity,
            Profile(
                profileId = 3,
                profileName = activity.getString(R.string.life_tracker_deafult_player_three),
                pictureIdentifier = DefaultPlayerName.DEFAULT_PLAYER_THREE.toString(),
                pictureType = "DEFAULT",
                simplifiedUI = false,
                defaultEntry = true,
                creationId = Calendar.getInstance().timeInMillis
            )
        )
        repositoryRef.insertProfile(
            activity,
            Profile(
                profileId = 4,
                profileName = activity.getString(R.string.life_tracker_deafult_player_four),
                pictureIdentifier = DefaultPlayerName.DEFAULT_PLAYER_FOUR.toString(),
                pictureType = "DEFAULT",
                simplifiedUI = false,
                defaultEntry = true,
                creationId = Calendar.getInstance().timeInMillis
            )
        )
        repositoryRef.insertProfile(
            activity,
            Profile(
                profileId = 5,
                profileName = activity.getString(R.string.life_tracker_deafult_player_five),
                pictureIdentifier = DefaultPlayerName.DEFAULT_PLAYER_FIVE.toString(),
                pictureType = "DEFAULT",
                simplifiedUI = false,
                defaultEntry = true,
                creationId = Calendar.getInstance().timeInMillis
            )
        )
        repositoryRef.insertProfile(
            activity,
            Profile(
                profileId = 6,
                profileName = activity.getString(R.string.life_tracker_deafult_player_six),
                pictureIdentifier = DefaultPlayerName.DEFAULT_PLAYER_SIX.toString(),
                pictureType = "DEFAULT",
                simplifiedUI = false,
                defaultEntry = true,
                creationId = Calendar.getInstance().timeInMillis
            )
        )

        // After the inserts, a further observer is registered on the repository list, and it
        // caches every list it receives, including empty ones.
        repositoryRef.getProfiles().observe(activity) { onProfilesChanged(it) }
    }

    private fun onProfilesChanged(registeredProfiles: List<Profile>) {
        storeProfiles(registeredProfiles)
    }

    /**
     * Copies each repository Profile field by field into a PlayerProfile, turning the stored
     * picture type string into an image type through BackgroundCatalog.toImageType. The order of
     * the cached list follows the repository list.
     */
    private fun storeProfiles(registeredProfiles: List<Profile>) {
        val storedProfiles = ArrayList<PlayerProfile>()
        for (profile: Profile in registeredProfiles) {
            storedProfiles.add(
                PlayerProfile(
                    playerName = profile.profileName,
                    playerId = profile.profileId,
                    playerPathImage = profile.pictureIdentifier,
                    playerImageType = BackgroundCatalog.toImageType(profile.pictureType),
                    simplifyUI = profile.simplifiedUI,
                    isDefaultEntry = profile.defaultEntry,
                    creationId = profile.creationId
                )
            )
        }
        profiles = ArrayList(storedProfiles)
        // Readiness is signalled only after profiles has been reassigned.
        MineRelRuntime.profilesReady.postValue(true)
    }

    /**
     * Each call registers one more observer, with the activity as lifecycle owner.
     */
    fun observeProfiles(activity: FragmentActivity) {
        repository?.getProfiles()?.observe(activity) {
            onProfilesLoaded(activity, it)
        }
    }

    /**
     * Looks up the profile by profileId and passes it to deleteProfile. Both calls run inside the
     * block launched in the activity's lifecycleScope. Without a repository nothing
     * happens.
     */
    fun refreshProfile(activity: FragmentActivity, profileId: Int) {
        repository?.apply {
            // Dispatchers.IO keeps the lookup and the delete off the main thread, and
            // lifecycleScope cancels the job when the activity's lifecycle is destroyed.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                this@apply.getProfile(profileId)?.let { this@apply.deleteProfile(it) }
            }
        }
    }
}
