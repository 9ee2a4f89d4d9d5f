/*
 * Keeps two app-wide LiveData flags that ask for the main or secondary event sheet to be shown.
 * notifySheet only sets a flag to true when both private gates are enabled. refreshState reloads
 * stores and saved events for the given session.
 */
package playerprofile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModel

object EventModalController {
    val mainSheetVisible = MutableLiveData<Boolean>()
    val secondarySheetVisible = MutableLiveData<Boolean>()
    private var sheetsEnabled: Boolean = true
    private var bannerEnabled: Boolean = true

    fun refreshState(session: AuthModel?, context: Context) {
        FavoriteStoreRepository.queryStores(session, context)
        EventRepository.reloadSavedEvents(session, context )
    }

    /**
     * Either gate being false drops the request entirely rather than queuing it for later.
     */
    fun notifySheet(secondary: Boolean) {
        if (!bannerEnabled || !sheetsEnabled) {
            return
        }

        if (secondary) {
            secondarySheetVisible.value = true
        } else {
            mainSheetVisible.value = true
        }
    }

    fun setBannerEnabled(enabled: Boolean) {
        bannerEnabled = enabled
    }

    fun setSheetsEnabled(enabled: Boolean) {
        sheetsEnabled = enabled
    }
}
