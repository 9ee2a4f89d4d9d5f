package app.privacy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.billing.RemoteConfigManager
import com.misatix.winter_orb.R

/**
 * Opens the privacy pages in a browser. Their addresses come from remote config
 * (PrivacyPolicyURL and PrivacyPolicyDoNotSellURL). With no address, or no app that can open it,
 * a toast is shown instead.
 */
class PrivacyManager {

    fun showPrivacyPolicy(activity: Activity) {
        openPage(activity, RemoteConfigManager().loadRemoteConfigValues().privacyPolicyUrl)
    }

    fun showDoNotSell(activity: Activity) {
        openPage(activity, RemoteConfigManager().loadRemoteConfigValues().privacyPolicyDoNotSellUrl)
    }

    private fun openPage(activity: Activity, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (url.isEmpty() || activity.packageManager.queryIntentActivities(intent, 0).isEmpty()) {
            Toast.makeText(activity, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show()
        } else {
            activity.startActivity(intent)
        }
    }
}
