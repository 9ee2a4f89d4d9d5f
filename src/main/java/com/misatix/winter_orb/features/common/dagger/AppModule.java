/*
 * Builds the app's network and auth objects once, in the constructor, and hands them to the
 * provider classes through getters and create methods. Each Retrofit service gets its own
 * OkHttpClient, built from ClientConfigurer defaults plus its own interceptor chain. Construction
 * order matters because later clients need the error handler and the auth manager built earlier.
 */
package com.misatix.winter_orb.features.common.dagger;

import android.content.Context;

import analytics.BrazeManager;
import app.network.ApiClientFactory;
import app.auth.AuthInterceptor;
import app.auth.AuthManager;
import app.auth.AuthModel;
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter;
import app.config.ApiConfig;
import app.config.ConfigRepository;
import app.config.ConfigRepositoryImpl;
import converter.ConverterFactories;
import app.config.AppDispatchers;
import auth.AuthService;
import auth.GrantStore;
import auth.SharedTokenStore;
import httpclient.ClientConfigurer;
import app.settings.marketing.SettingsRepository;
import app.network2.AuthAwareErrorInterceptor;
import com.misatix.winter_orb.features.common.errors.ErrorHandler;
import com.misatix.winter_orb.features.common.errors.ErrorHandlerImpl;
import app.network2.HttpStatusInterceptor;
import app.network2.Ipv4OnlyDns;
import app.network2.NetworkConnectivityInterceptor;
import app.network2.RetryInterceptor;
import app.network2.UrlKtKt;
import app.profile.PlayerProfileService;
import app.push.DeviceRegistrationManager;
import app.push.MessengerApi;
import app.push.OnboardingCallback;
import app.swarm.reporting.SwarmReportApi;
import retrofit2.Retrofit;
import app.shared.UserSettingsRepository;
import app.tournament.flow.TournamentRoundContract;
import app.tournament.flow.TournamentRoundViewModel;
import java.util.Collections;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

class AppModule {
    public final AuthModel cacheRepository;
    private final SwarmReportApi swarmService;
    private final ConfigRepository repository;
    private final PlayerProfileService apiService;
    private final BrazeManager dataParser;
    private final UserSettingsRepository database;
    private final OnboardingCallback contentRepository;
    private final Context context;
    private final GrantStore storage;
    private final ErrorHandler tokenStore;

    public AppModule(Context context) {
        this.context = context;
        // Set first: createClient and createService pass tokenStore to their interceptors.
        tokenStore = createTokenStore();
        storage = new SharedTokenStore(context);
        // Two auth clients that differ only in AuthAwareErrorInterceptor's flag; they have no
        // AuthInterceptor, and cacheRepository is still unset here.
        final AuthService authService = createClient(false);
        AuthService loginService = createClient(true);
        cacheRepository = new AuthManager(context, storage, authService, loginService);
        swarmService = createSwarmService();
        repository = new ConfigRepositoryImpl();
        final String baseUrl = new ApiConfig().getBaseUrl(context);
        // Needs cacheRepository, which createService wraps in an AuthInterceptor; Class.cast
        // narrows the Object result.
        apiService = PlayerProfileService.class.cast(createService(PlayerProfileService.class, baseUrl, true));
        dataParser = new BrazeManager();
        database = new UserSettingsRepository(context);
        // Shared reporter instance used by the swarm intelligence service
        SwarmReporter.instance = new SwarmReporter(swarmService);
        // The messenger service uses the messenger base URL but the same authenticated,
        // error-handling chain as the profile service.
        MessengerApi messengerService = MessengerApi.class.cast(createService(MessengerApi.class, AppDispatchers.INSTANCE.getMessengerBaseUrl(), true));
        // Built last because it needs the messenger service, the auth manager and the profile
        // service.
        contentRepository = new DeviceRegistrationManager(messengerService, cacheRepository, apiService);
    }

    /**
     * OkHttp runs application interceptors in the order they are added: logging, then the
     * connectivity check, then AuthAwareErrorInterceptor with tokenStore and the auth flag.
     */
    private AuthService createClient(boolean auth) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        OkHttpClient httpClient = new ClientConfigurer().configure(new OkHttpClient.Builder())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new NetworkConnectivityInterceptor(context))
                .addInterceptor(new AuthAwareErrorInterceptor(tokenStore, auth))
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(new ApiConfig().getBaseUrl(context))
                .addConverterFactory(ConverterFactories.create())
                .build();

        return retrofit.create(AuthService.class);
    }

    /**
     * Builds the swarm reporting client on the swarm base URL, without AuthInterceptor;
     * Ipv4OnlyDns is given a set holding only that URL's host.
     */
    private SwarmReportApi createSwarmService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

        OkHttpClient.Builder builder = new ClientConfigurer().configure(new OkHttpClient.Builder());
        String baseUrl = AppDispatchers.INSTANCE.getSwarmBaseUrl();
        String host = UrlKtKt.extractHost(baseUrl);
        builder.dns(new Ipv4OnlyDns(Collections.singleton(host)));
        // Added first, so it wraps the rest of the chain: each attempt it sends down the chain
        // passes through the connectivity check and the logging added after it.
        builder.addInterceptor(new RetryInterceptor(3, 100L));

        builder.addInterceptor(new NetworkConnectivityInterceptor(context))
                .addInterceptor(loggingInterceptor);
        OkHttpClient httpClient = builder.build();


        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ConverterFactories.create())
                .build();

        return retrofit.create(SwarmReportApi.class);
    }


    /**
     * Every client gets logging, a connectivity check and AuthInterceptor over cacheRepository;
     * addErrorHandler also inserts HttpStatusInterceptor with tokenStore ahead of AuthInterceptor.
     * The Boolean is unboxed, so null throws NullPointerException. Callers cast the returned
     * proxy.
     */
    public Object createService(Class Clazz, String baseUrl, Boolean addErrorHandler) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        OkHttpClient httpClient;
        OkHttpClient.Builder builder = new ClientConfigurer().configure(new OkHttpClient.Builder());
        if (addErrorHandler) {
            httpClient = builder
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new NetworkConnectivityInterceptor(context))
                    .addInterceptor(new HttpStatusInterceptor(tokenStore))
                    .addInterceptor(new AuthInterceptor(cacheRepository))
                    .build();
        } else {
            httpClient = builder
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new NetworkConnectivityInterceptor(context))
                    .addInterceptor(new AuthInterceptor(cacheRepository))
                    .build();
        }

        // Retrofit tries converter factories in the order they are added, so the ApiClientFactory
        // converter sees each type first and ConverterFactories is consulted only for types it
        // declines.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ApiClientFactory.createApiService())
                .addConverterFactory(ConverterFactories.create())
                .build();

        return retrofit.create(Clazz);
    }

    public AuthModel getCacheRepository() {
        return cacheRepository;
    }

    public UserSettingsRepository getDatabase() {
        return database;
    }

    /**
     * Returns a new ErrorHandlerImpl on each call; only the constructor's instance is stored and
     * shared with the interceptors.
     */
    public ErrorHandler createTokenStore() {
        return new ErrorHandlerImpl(context);
    }

    public PlayerProfileService getApiService() {
        return apiService;
    }


    public OnboardingCallback getContentRepository() {
        return contentRepository;
    }

    public GrantStore getStorage() {
        return storage;
    }

    /**
     * Builds a new TournamentRoundViewModel on each call, all sharing the one repository.
     */
    public TournamentRoundContract createDataMapper() {
        return new TournamentRoundViewModel(repository);
    }

    public ConfigRepository getRepository() {
        return repository;
    }

    /**
     * Builds a new SettingsRepository on each call from the arguments, not from this module's
     * fields.
     */
    public SettingsRepository createSwarmIntelligence(UserSettingsRepository database, AuthModel cache) {
        return new SettingsRepository(database, cache);
    }
}
