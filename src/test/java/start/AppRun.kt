package start

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import app.config.AppDispatchers
import app.events4.LoadingState
import app.navigation.AppState
import app.lobby.TwoHeadedGiantManager
import app.navigation.SessionStore
import app.review.StartupStepDispatcher
import app.storelocator.MapState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.google.firebase.FirebaseApp
import com.misatix.winter_orb.features.contentful.ContentfulRepository
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import servers.StandInServers
import java.io.File
import java.time.Duration

/**
 * The app as a device runs it under Robolectric: the stand-in servers on localhost, the device's
 * ANDROID_ID (Robolectric leaves it unset), the launcher intent of the manifest, and every activity
 * and service the app starts, each built and resumed (or handed its intent) in turn while the main
 * looper runs. For tests whose class carries @LazyApplication(LazyLoad.ON), so that the application
 * starts after [boot].
 */
class AppRun(val servers: StandInServers = StandInServers()) {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The activities started so far, the newest last. */
    val activities get() = controllers.map { it.get() }

    val current: Activity? get() = activities.lastOrNull { !it.isFinishing }

    /**
     * Starts the servers and points the app at them, then starts the application as a new process
     * would: with the startup steps, the event session, home selection and loading flag, the home page content, the
     * locator's state and Firebase (which live as long as the test JVM) fresh. A second boot in a test is the app's next start.
     */
    fun boot(): AppRun {
        AppDispatchers.server = address ?: servers.start().also { address = it }
        StartupStepDispatcher.currentState().value = "CHECK_MANDATORY_UPDATE"
        SessionStore.hostFlow.value = null
        SessionStore.joinFlow.value = null
        AppState.hostEventId.value = null
        AppState.joinEventId.value = null
        SwarmSession.getInstance().run { selection.value = null; roundIndex = 0 }
        TwoHeadedGiantManager.run { listOf(teamLiveData, statusLiveData, chooserLiveData) }.forEach { it.value = null }
        LoadingState.loading.value = false
        ContentfulRepository.run {
            listOf(getHeroSlides(), getSecretLair(), getSecretLairBanner(), getMagicArticleTitle(), getArticles(), getArenaBanner(), getLatestProducts())
        }.forEach { it.value = null }
        FirebaseApp.clearInstancesForTest()
        MapState.run {
            selectedCount.value = 0; setFirstLoad(true); setSelectedPlace(null); setSelectedCategories(null); setSelectedTags(null); setDateRange(null)
            eventsLiveData.value = arrayListOf(); storesLiveData.value = emptyList(); groupedEvents.value = arrayListOf()
        }
        // androidx.startup's initializers and the process lifecycle (which they start) begin anew.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))) {
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c4a9b2d7e31")
        DeviceKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        // The application, and the init provider that sets up Firebase with it, start at a test's first boot.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        return this
    }

    private var address: String? = null

    /**
     * Ends the run's activities, as the end of its process does, and boots again on the same servers,
     * with Firebase set up again as the application's start does.
     */
    fun restart(): AppRun {
        controllers.forEach { it.close() }
        controllers.clear()
        boot()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        return this
    }

    /** Launches the manifest's launcher activity, optionally with intent data. */
    fun launch(data: android.net.Uri? = null): AppRun {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(data)
        return start(intent)
    }

    /** Builds, creates and resumes the activity the intent names; one that clears the task ends the others first. */
    fun start(intent: Intent): AppRun {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) controllers.forEach { it.get().finish(); it.close() }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controllers += Robolectric.buildActivity(type, intent).setup()
        return this
    }

    /**
     * Runs the main looper (and the clock, for delayed posts) until an activity of the type shows,
     * starting each activity the app asks for on the way. Fails after the timeout.
     */
    fun <T : Activity> until(type: Class<T>, timeout: Duration = Duration.ofSeconds(30)): T {
        val end = System.nanoTime() + timeout.toNanos()
        while (System.nanoTime() < end) {
            step()
            current?.let { if (type.isInstance(it)) return type.cast(it) }
        }
        throw AssertionError("${type.simpleName} did not show; now: ${current?.javaClass?.simpleName}; requests: ${servers.log}")
    }

    /** Runs the app until the condition holds; fails after 30 seconds, telling what shows. */
    fun until(condition: () -> Boolean) {
        val end = System.nanoTime() + 30_000_000_000
        while (!condition()) {
            if (System.nanoTime() > end) throw AssertionError("now ${current?.javaClass?.simpleName} ${visibleText()}; requests: ${servers.log}")
            step()
        }
    }

    /** One turn: real time for the background threads, then the main looper up to 100 ms ahead. */
    fun step() {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (next != null && next.component != null) start(next)
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        if (service != null && service.component != null) startService(service)
    }

    /** Creates the service that the intent names and hands it the intent, as the system does. */
    fun startService(intent: Intent): AppRun {
        val type = Class.forName(intent.component!!.className).asSubclass(Service::class.java)
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
        return this
    }

    /** Opens the drawer with the toolbar's button, as a finger does, and taps the row. */
    fun openDrawerRow(activity: Activity, row: Int) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val button = ArrayList<View>()
        toolbar.findViewsWithText(button, toolbar.navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        button.first().performClick()
        step()
        activity.findViewById<View>(row).performClick()
    }

    /** The text of every shown TextView of the current screen, in layout order. */
    fun visibleText(activity: Activity = current!!): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }

    /** Draws the current screen into a PNG file. */
    fun screenshot(file: File, activity: Activity = current!!) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Ends the run: destroys its activities (their observers of process-wide state go with them). */
    fun close() {
        controllers.forEach { it.close() }
        // The main looper's next 100 ms run, as before a process ends: Compose's dispatcher, which the
        // next test of the JVM shares, waits for its posts, and would stop if they were dropped. (The
        // process lifecycle's pause comes 700 ms after the last activity's, so it stays as it was.)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        AppDispatchers.server = null
        servers.close()
    }
}
