/*
 * Turns each NavigationTarget into one action: opening the store page or a web link in another
 * app, or changing the swarm session selection and closing the learn overlays. A null activity
 * makes the link cases and the fragment removal do nothing, but the locator case still sets the
 * selection. openUrl asks PackageManager whether any activity can show the link, and it starts
 * that activity only when the answer is yes; otherwise it shows a toast.
 */
package app.learn

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.norbenix.NorbeNixFragment
import app.tutorial.TutorialFragment
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import learn.LearnFragment

object LearnRouter {
    @JvmStatic
    fun navigate(
        activity: FragmentActivity?,
        learnItem: NavigationTarget
    ) {
        when(learnItem) {
            NavigationTarget.GO_TO_PLAY_STORE_ARENA -> {
                if(activity != null) {
                    // This link is started directly, without openUrl's handler query or its
                    // exception handling.
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID")
                        }
                    )
                }
            }
            NavigationTarget.GO_TO_LOCATOR_SECTION -> {
                // The selection is set before the overlays are removed, and it is set even when
                // activity is null.
                SwarmSession.getInstance().setSelection(3)
                removeOverlayFragments(activity)
            }
            NavigationTarget.GO_TO_SPELL_TABLE_SITE -> {

                openUrl(activity, "https://tabletop.example/")
            }
            NavigationTarget.GO_TO_LATEST_PRODUCTS -> {
                openUrl(activity, "https://cards.example/en/products")
            }
            NavigationTarget.GO_TO_YOUTUBE_VIDEO_LIST -> {
                openUrl(activity, "https://www.youtube.com/playlist?list=YOUR_PLAYLIST_ID")
            }
        }
    }

    @JvmStatic
    fun removeOverlayFragments(activity: FragmentActivity?){
        if(activity != null) {
            // Each matching fragment is removed in its own transaction with the slide-out
            // animation, and fragments of other types stay.
            activity.supportFragmentManager.fragments.forEach {
                if(it is LearnFragment
                    || it is TutorialFragment
                    || it is NorbeNixFragment){
                    activity.supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)
                        .remove(it)
                        .commit()
                }
            }
        }
    }

    private fun openUrl(activity: FragmentActivity?, urlString: String) {
        if(activity != null) {
            try {
                val url = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                val pm: PackageManager = activity.applicationContext.packageManager
                val appActivities: MutableList<ResolveInfo?> =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        pm.queryIntentActivities(url, PackageManager.ResolveInfoFlags.of(0L))
                    } else {
                        pm.queryIntentActivities(url, 0)
                    }

                // An empty list means no installed activity answers ACTION_VIEW for this URL, so
                // the toast is shown instead of starting one.
                if(appActivities.isEmpty()) {
                    Toast.makeText(activity, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show()
                } else {
                    activity.startActivity(url)
                }

            } catch (e: Exception) {
                // An exception from parsing, querying or starting the activity ends in the same
                // toast.
                Toast.makeText(activity, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
