/*
 * Application class that sets up the app during onCreate. It initializes AppDispatchers, builds
 * the Dagger AppComponent, and starts Datadog logging, tracing and RUM. It then adds a
 * process-lifecycle swarm observer, configures Braze and its push setup, starts Adjust, registers
 * the Braze activity listener and loads persisted state. The order matters: AppDispatchers comes
 * first because the environment name and legacyComponent depend on it, and daggerComponent must be
 * set before anything reads authModel from it.
 */
package com.misatix.winter_orb.features.common.dagger

import android.app.Activity
import android.app.Application
import analytics.AdjustActivityCallbacks
import analytics.BrazeManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppComponent
import app.config.AppDispatchers
import app.config.Environment
import app.zaltemex.MineRelPersistence
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.compose.enableComposeActionTracking
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy
import com.datadog.android.trace.DatadogTracing
import com.datadog.android.trace.GlobalDatadogTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.common.navigation.RegisterActivity
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmLifecycleObserver
import com.misatix.winter_orb.features.loading.LoadingActivity
import com.misatix.winter_orb.features.loading.RouterActivity
import timber.log.Timber

class DaggerBaseApplication: Application() {

    /**
     * The one way to the component (getDaggerComponent() from Java). Reading it before onCreate
     * sets it throws.
     */
    lateinit var daggerComponent: AppComponent
        /**
         * Only this class can assign it, and onCreate does so once.
         */
        private set

    /**
     * The older graph of the tournament screens and the older account screens (getLegacyComponent()
     * from Java). Built on first use, after onCreate has initialized AppDispatchers.
     */
    val legacyComponent: DaggerComponent by lazy {
        // The lazy delegate builds the component once, synchronized by default, on first read and
        // passes this application to DaggerModule.
        DaggerDaggerComponent.builder().daggerModule(DaggerModule(this)).build()
    }

    /**
     * Each call builds a new AppComponent, so onCreate calls it once and keeps the result in
     * daggerComponent.
     */
    private fun createDaggerComponent(): AppComponent {
        return DaggerAppComponent
            .builder()
            .appModule(AppModule(this))
            .build()
    }

    /**
     * Starts Adjust in production mode, then registers AdjustActivityCallbacks as activity
     * lifecycle callbacks; onCreate runs this after Braze setup.
     */
    private fun initAdjust() {
        // Initialize Adjust SDK
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment)

        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(AdjustActivityCallbacks())
    }

    /**
     * onCreate calls this before BrazeManager.initPushNotifications and before registering the
     * Braze activity lifecycle listener.
     */
    private fun initBraze() {
        // Create a custom braze configuration object and pass it to configure
        val brazeConfig = BrazeConfig.Builder()
            .setApiKey("YOUR_BRAZE_API_KEY")
            .setSessionTimeout(11)
            .setHandlePushDeepLinksAutomatically(true)
            .build()
        Braze.configure(this, brazeConfig)
    }

    /**
     * The when covers DEV, STAGE and PROD as an expression, so adding an Environment constant
     * fails compilation until it is mapped here.
     */
    fun getEnvironmentName() = when(AppDispatchers.getEnvironment()) {
        Environment.DEV -> "develop"
        Environment.STAGE -> "staging"
        Environment.PROD -> "production"
    }

    /**
     * Sets up Datadog core, then tracing, then RUM, and finally tags Datadog with the signed-in
     * player's persona id if there is one. It is public, but it reads daggerComponent, so calling
     * it before onCreate assigns that property throws.
     */
    fun initThirdPartySdks() {
        val environmentName = getEnvironmentName()

        val config = Configuration.Builder("YOUR_DATADOG_CLIENT_TOKEN", environmentName, "companion-android-1.11.7", "companion-android")
            .useSite(DatadogSite.US1)
            .build()
        val trackingConsent = TrackingConsent.GRANTED
        Timber.d("TrackingConsent: $trackingConsent")
        Datadog.initialize(
            this, config, trackingConsent
        )

        // Tracing is enabled before a tracer is registered, and registerIfAbsent keeps any global
        // tracer that is already registered.
        Trace.enable(TraceConfiguration.Builder().build())
        GlobalDatadogTracer.registerIfAbsent(DatadogTracing.newTracerBuilder().build())

        val datadogRumConfig = RumConfiguration.Builder("YOUR_DATADOG_RUM_APPLICATION_ID")
        // Keeps all sessions, reports tasks longer than 250 ms as long tasks and tracks non-fatal
        // ANRs; ActivityViewTrackingStrategy(true) records each activity as a RUM view, including
        // its intent extras.
        val rumConfig = datadogRumConfig.trackUserInteractions().enableComposeActionTracking()
            .setSessionSampleRate(100f)
            .trackLongTasks(250)
            .trackNonFatalAnrs(true)
            .useViewTrackingStrategy(ActivityViewTrackingStrategy(true))
            .build()

        Rum.enable(rumConfig)

        // authModel and getPlayer may each be null, and in either case no Datadog user info is
        // set.
        val authModel = daggerComponent.authModel
        authModel?.getPlayer()?.let { authInfo ->
            Datadog.setUserInfo(authInfo.getPersonaId())
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Runs first, because initThirdPartySdks reads the environment through getEnvironmentName
        // and legacyComponent depends on it.
        AppDispatchers.initialize(this)
        // Assigned before initThirdPartySdks and the swarm observer, because both read authModel
        // from it.
        daggerComponent = createDaggerComponent()

        initThirdPartySdks()

        val lifecycle = ProcessLifecycleOwner.get().lifecycle // Listen on the whole process lifecycle
        val authModel = daggerComponent.authModel

        // Setup the swarm service listener
        val swarmService = SwarmLifecycleObserver(this.applicationContext, authModel)
        lifecycle.addObserver(swarmService)

        initBraze()

        val brazeManager = BrazeManager()
        brazeManager.initPushNotifications(applicationContext)

        // Setup Adjust tracker SDK
        initAdjust()

        // Passed as the set of activities that Braze leaves out of in-app message registration;
        // the two true flags turn on session handling and in-app message registration for all
        // other activities.
        val nonTrackingActivities = hashSetOf<Class<out Activity>>(
            LoadingActivity::class.java, RouterActivity::class.java, LogInActivity::class.java, RegisterActivity::class.java)
        registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(true, true, nonTrackingActivities)
        )

        // Runs last in onCreate, after every SDK and observer above has been set up.
        val persistenceService = MineRelPersistence()
        persistenceService.loadState(this)
    }
}
