/*
 * Keeps a per-user marketing-notification flag in a Preferences DataStore and exposes it as
 * LiveData. The key joins the base key name and the user id with a plus sign. Reading and writing
 * must build that key the same way, or they will touch different entries.
 */
package app.shared

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.io.IOException

class UserSettingsRepository(private val context: Context) : UserSettingsSource {

    companion object {
        /**
         * The property delegate provides one DataStore per process for this file name, because
         * DataStore does not allow two instances on the same file.
         */
        private val Context.dataStore: DataStore<Preferences> by
        preferencesDataStore(name = "userSettings")

        private val marketingNotificationsKey =
            booleanPreferencesKey("user_marketing_notifications")
    }

    override fun observeMarketingNotifications(userId: String): LiveData<Boolean> {
        val userSpecificKey = booleanPreferencesKey("${marketingNotificationsKey.name}+$userId")
        // distinctUntilChanged drops emissions where this user's flag has not changed, for example
        // when some other key in the file is edited.
        return context.dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    // An I/O read failure is treated as empty preferences, so observers see the
                    // default true rather than an error. Other exceptions are still rethrown.
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { preferences ->
                //default to true if not set this is first time
                val value = preferences[userSpecificKey] ?: true
                value

            }
            .distinctUntilChanged()
            .asLiveData()
    }
    override suspend fun setMarketingNotifications(enabled: Boolean, userId: String) {
        val userSpecificKey = booleanPreferencesKey("${marketingNotificationsKey.name}+$userId")
        // edit applies the change as one transaction and suspends until the data has been written.
        context.dataStore.edit { preferences ->
            preferences[userSpecificKey] = enabled
        }
    }
}
