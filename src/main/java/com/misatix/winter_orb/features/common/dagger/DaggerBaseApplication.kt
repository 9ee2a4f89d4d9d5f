package com.misatix.winter_orb.features.common.dagger

import android.app.Activity
import android.app.Application
import analytics.AdjustActivityCallbacks
import analytics.BrazeManager
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.AppComponent
import environment.AppDispatchers
import environment.Environment
import app.zaltemex.MineRelPersistence
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.datadog.android.trace.GlobalDatadogTracer
import com.misatix.winter_orb.features.common.navigation.LogInActivity
import com.misatix.winter_orb.features.common.navigation.RegisterActivity
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService
import com.misatix.winter_orb.features.loading.LoadingActivity
import com.misatix.winter_orb.features.loading.RouterActivity

class DaggerBaseApplication: Application() {

    /**
     * getDaggerComponent throws if it is called before onCreate sets this.
     */
    private lateinit var daggerComponent: AppComponent

    private fun createDaggerComponent(): AppComponent {
        return DaggerAppComponent
            .builder()
            .appModule(AppModule(this))
            .build()
    }

    private fun initAdjust() {
        // Initialize Adjust SDK
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        val environment = AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, appToken, environment)

        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(AdjustActivityCallbacks())
    }

    private fun initBraze() {
        // Create a custom braze configuration object and pass it to configure
        val brazeConfig = BrazeConfig.Builder()
            .setApiKey("YOUR_BRAZE_API_KEY")
            .setSessionTimeout(11)
            .setHandlePushDeepLinksAutomatically(true)
            .build()
        Braze.configure(this, brazeConfig)
    }

    fun getDaggerComponent() = daggerComponent

    /**
     * Has no else branch, so every new Environment value needs a name here.
     */
    fun getEnvironmentName() = when(AppDispatchers.getEnvironment()) {
        Environment.DEV -> "develop"
        Environment.STAGE -> "staging"
        Environment.PROD -> "production"
    }

    fun initThirdPartySdks() {
        val environmentName = getEnvironmentName()

        val config = D5.e_2.a_2("YOUR_DATADOG_CLIENT_TOKEN", environmentName, "companion-android-1.11.7", "companion-android")
            .b(r5.c_2.US1)
            .a()
        val trackingConsent = y6.a_2.GRANTED
        ie.a_2.a.a("TrackingConsent: $trackingConsent")
        r5.b_2.f(
            this, config, trackingConsent
        )

        k7.d_2.b(k7.e_2.a_2().a())
        GlobalDatadogTracer.a(k7.a_2.b().build())

        val datadogRumConfig = z6.e_2.a_2("YOUR_DATADOG_RUM_APPLICATION_ID")
        val rumConfig = z5.b_2.a(datadogRumConfig.g())
            .c(100f)
            .d(250)
            .e(true)
            .h(g7.l_2(true))
            .a()

        z6.c_2.c(rumConfig)

        val authModel = daggerComponent.getAuthmodel()
        // Runs only when both the auth model and a player are present.
        authModel?.getPlayer()?.let { authInfo ->
            r5.b_2.j(authInfo.personaId)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Runs before initThirdPartySdks, which reads the environment through AppDispatchers.
        AppDispatchers.initialize(this)
        // Must be built before initThirdPartySdks, which reads the auth model from this component.
        daggerComponent = createDaggerComponent()

        initThirdPartySdks()

        val lifecycle = ProcessLifecycleOwner.get().lifecycle // Listen on the whole process lifecycle
        val authModel = daggerComponent.getAuthmodel()

        // Setup the swarm service listener
        val swarmService = SwarmIntelligenceService.SwarmLifecycleObserver(this.applicationContext, authModel)
        // Attached to the process lifecycle, so it follows the whole app's foreground and
        // background changes rather than single activities.
        lifecycle.addObserver(swarmService)

        // Braze is configured before push setup and before its lifecycle listener is registered,
        // so those later steps see this configuration.
        initBraze()

        val brazeManager = BrazeManager()
        brazeManager.initPushNotifications(applicationContext)

        // Setup Adjust tracker SDK
        initAdjust()

        // The loading, routing and sign-in screens are passed to the Braze listener as an
        // exclusion set.
        val nonTrackingActivities = hashSetOf<Class<out Activity>>(
            LoadingActivity::class.java, RouterActivity::class.java, LogInActivity::class.java, RegisterActivity::class.java)
        registerActivityLifecycleCallbacks(
            BrazeActivityLifecycleCallbackListener(true, true, nonTrackingActivities)
        )

        val persistenceService = MineRelPersistence()
        // Loads saved state last, after every SDK and observer is set up.
        persistenceService.loadState(this)
    }
}
