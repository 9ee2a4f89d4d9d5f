/*
 * Routes profile inserts, updates, deletes and lookups to the profileDao of a Room ProfileDatabase
 * built from the activity's application context. Inserts and updates launch on the IO dispatcher
 * in the given activity's lifecycleScope, so they return before the write completes. Delete and
 * fetch suspend in the caller's coroutine, and getProfiles returns the DAO's LiveData.
 */
package app.calvavik

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.misatix.winter_orb.features.minerel.database.ProfileDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileRepository(activity: FragmentActivity) {

    /**
     * fallbackToDestructiveMigration makes Room drop and recreate the database when no migration
     * covers a schema version change, discarding stored profiles.
     */
    private val database = Room.databaseBuilder(
        activity.applicationContext,
        ProfileDatabase::class.java,
        "life-tracker-database"
    ).fallbackToDestructiveMigration().build()

    fun insertProfile(activity: FragmentActivity, profile: Profile) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            database.profileDao().insert(profile)
        }
    }

    suspend fun deleteProfile(profile: Profile) {
        database.profileDao().delete(arrayOf(profile))
    }

    suspend fun getProfile(id: Int): Profile? {
        return database.profileDao().fetchById(id)
    }

    fun getProfiles(): LiveData<List<Profile>> {
        return database.profileDao().liveState()
    }

    fun updateProfile(activity: FragmentActivity, profile: Profile) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            database.profileDao().update(profile)
        }
    }
}
