/*
 * Holds the editor's state and writes the result when the user saves. The profile and editorMode
 * setters both update selectedImage, so whichever is assigned last decides the image. saveProfile
 * builds a Profile record and either inserts or updates it through the repository, depending on
 * the mode and on whether the edited profile is a default entry. It then publishes the result to
 * ProfileStore, persists runtime state, raises two runtime flags and clears the background
 * selection holders. saveEnabled follows the name text so the fragment can enable or disable its
 * confirm button.
 */
package app.profile

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.minerel.background.BackgroundCatalog
import app.minerel.background.BackgroundImage
import app.minerel.background.BackgroundStateHolder
import app.calvavik.Profile
import app.zaltemex.MineRelPersistence
import app.zaltemex.MineRelRuntime
import app.zaltemex.PlayerProfileManager
import app.profile.PlayerEditorFragment.Companion.EditorMode
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile
import java.util.Calendar

class PlayerEditorViewModel : ViewModel() {
    var profile: PlayerProfile? = null
        set(profile) {
            field = profile
            if (profile != null) {
                selectedImage = BackgroundCatalog.findImageForType(
                    profile.playerImageType,
                    profile.playerPathImage
                ).first
            }
        }

    private var selectedImage: BackgroundImage? = null

    val saveEnabled = MutableLiveData<Boolean>(false)

    var editorMode = EditorMode.EDIT_MODE
        set(editorMode) {
            field = editorMode

            // New profiles start with the first no-background image, and this indexing throws if
            // that list is empty.
            if (this.editorMode == EditorMode.CREATE_MODE) {
                selectedImage = BackgroundCatalog.getNoBackgroundImages()[0]
            }
        }

    /**
     * When editing, the picked image wins over the stored one, and the stored path and type are
     * used only if none was picked. When creating, nothing is written if the name is blank or no
     * image is selected, yet the persistence, flags and holder resets below still run.
     */
    fun saveProfile(activity: FragmentActivity, name: String) {
        val timeInMillis = Calendar.getInstance().timeInMillis

        if (editorMode == EditorMode.EDIT_MODE) {
            val modifiedProfile = profile
            if (modifiedProfile != null) {
                val imageSelection = selectedImage?.let { selectedImage ->
                    Pair(
                        selectedImage.name,
                        selectedImage.type
                    )
                } ?: run {
                    Pair(
                        modifiedProfile.playerPathImage,
                        modifiedProfile.playerImageType
                    )
                }

                // A default entry is not updated in place; a new non-default Profile is inserted
                // in its place, keeping only its simplifiedUI setting.
                if (modifiedProfile.isDefaultEntry) {
                    val profile =
                        Profile(
                            profileName = name,
                            pictureIdentifier = imageSelection.first,
                            pictureType = imageSelection.second.name,
                            simplifiedUI = modifiedProfile.simplifyUI,
                            defaultEntry = false,
                            creationId = timeInMillis
                        )
                    MineRelRuntime.lastTimeUpdated = timeInMillis
                    // If the repository is null, the insert is skipped without an error.
                    PlayerProfileManager.getRepository()?.insertProfile(activity,profile)
                } else {
                    val profile =
                        Profile(
                            modifiedProfile.playerId, name, imageSelection.first, imageSelection.second.name,
                            modifiedProfile.simplifyUI, modifiedProfile.isDefaultEntry, timeInMillis
                        )
                    PlayerProfileManager.getRepository()?.updateProfile(activity,profile)

                    // The in-memory profile is updated to match the stored record, and then it is
                    // re-published so observers refresh.
                    modifiedProfile.playerName = name
                    modifiedProfile.playerPathImage = imageSelection.first
                    modifiedProfile.playerImageType = imageSelection.second

                    // This is a setValue on LiveData, so it must run on the main thread. The
                    // editor fragment's own observer receives it and refills its fields.
                    ProfileStore.profileUpdates().value = modifiedProfile

                }
            }
        } else {
            if (name.isNotBlank()) {
                selectedImage?.let {

                    val profile = Profile(
                        profileName = name,
                        pictureIdentifier = it.name,
                        pictureType = it.type.name,
                        simplifiedUI = false,
                        defaultEntry = false,
                        creationId = timeInMillis
                    )
                    MineRelRuntime.lastTimeUpdated = timeInMillis
                    PlayerProfileManager.getRepository()?.insertProfile(activity,profile)
                    ProfileStore.profileUpdates().value =
                        PlayerProfile(
                            profile.profileName, profile.profileId, it.name, it.type,
                            false, simplifyUI = false, isDefaultEntry = false, creationId = profile.creationId
                        )
                }
            }
        }

        val persistence = MineRelPersistence()
        persistence.saveState(activity.application)

        // Both flags are set after every call, whichever branch ran.
        MineRelRuntime.commanderDamageVisible.value = true
        MineRelRuntime.profilesReady.value = true

        /**
         * Reset the image selection and the gallery image.
         */
        BackgroundStateHolder.imageSelection().value = null
        BackgroundStateHolder.galleryImage().value = null
    }

    fun isEditMode(): Boolean {
        return editorMode == EditorMode.EDIT_MODE
    }

    fun getSelectedImage(): BackgroundImage? {
        return selectedImage
    }

    fun getBackgroundRes(): Int {
        return R.drawable.life_tracker_background_version_two
    }

    fun onNameChanged(name: String) {
        // For example, "  " gives false and "AB" gives true.
        saveEnabled.value = !name.isBlank()
    }

    fun selectImage(galleryImage: BackgroundImage) {
        // When a profile is loaded, its path and type fields are overwritten on that object right
        // away, before any save happens.
        selectedImage = galleryImage
        if(profile != null) {
            profile?.playerPathImage = galleryImage.name
            profile?.playerImageType = galleryImage.type
        }
    }

}
