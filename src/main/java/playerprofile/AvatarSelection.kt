/*
 * Keeps the avatar choice in two LiveData holders shared app-wide through a singleton, and stores
 * selectedAvatarState for each persona in a private SharedPreferences file. loadSelectedAvatar
 * fills both holders from storage, while saveSelectedAvatar writes back only selectedAvatarState,
 * so that holder must be set before saving.
 */
package playerprofile

import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModel
import com.misatix.winter_orb.R

object AvatarSelection {
    val avatarState = MutableLiveData(0)
    val selectedAvatarState = MutableLiveData(0)

    /**
     * A getter, so each read builds a new list of twelve drawable ids in a fixed order.
     */
    val avatarResources: List<Int>
        get() = listOf(
            R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3, R.drawable.avatar_4,
            R.drawable.avatar_5, R.drawable.avatar_6, R.drawable.avatar_7, R.drawable.avatar_8,
            R.drawable.avatar_9, R.drawable.avatar_10, R.drawable.avatar_11, R.drawable.avatar_12
        )

    fun loadSelectedAvatar(activity: FragmentActivity?, authModel: AuthModel?) {
        // Restore avatar selection using SharedPreferences with unique key per user
        if (activity != null && authModel != null) {
            val prefs = activity.getSharedPreferences("${activity.packageName}_profile_avatar_selection", FragmentActivity.MODE_PRIVATE)
            // The key includes the persona id, so each player on the device keeps a separate
            // choice; a missing key reads as "0".
            val savedAvatar = prefs.getString("current_avatar_${authModel.player.getPersonaId()}", "0")
            savedAvatar?.let {
                // postValue hands the update to the main thread, so observers see both holders
                // change later rather than at once.
                selectedAvatarState.postValue(it.toInt())
                avatarState.postValue(it.toInt())
            } ?: run {
                selectedAvatarState.postValue(0)
                avatarState.postValue(0) // Set default avatar
            }
        }
    }

    fun saveSelectedAvatar(activity: FragmentActivity?, authModel: AuthModel?) {
        // Save avatar selection using SharedPreferences with unique key per user
        if (activity != null && authModel != null) {
            val prefs = activity.getSharedPreferences("${activity.packageName}_profile_avatar_selection", FragmentActivity.MODE_PRIVATE)
            prefs.edit {
                putString("current_avatar_${authModel.player.getPersonaId()}", selectedAvatarState.value.toString())
            }
        }
    }
}
