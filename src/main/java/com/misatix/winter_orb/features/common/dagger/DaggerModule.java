/*
 * Builds the objects for the tournament screens and the older account screens once, in the
 * constructor, and hands them out through @Provides methods. The constructor makes the error
 * handler, token store and platform client, then the auth model, the HTO client and the tournament
 * models, each taking ones made before it. Two Retrofit clients are assembled over OkHttp
 * interceptor chains: the platform one uses a Gson converter and auth-error handling, and the HTO
 * one uses request-error handling plus an AuthInterceptor. Most provides methods return fields
 * fixed at construction, while the error handler and round model are made new on each call.
 */
package com.misatix.winter_orb.features.common.dagger;

import android.content.Context;

import app.auth.AuthInterceptor;
import app.config.AppDispatchers;
import app.network.ApiClientFactory;
import app.network2.NetworkConnectivityInterceptor;
import auth.SharedTokenStore;
import com.misatix.winter_orb.features.common.errors.AuthErrorRequestInterceptor;
import com.misatix.winter_orb.features.common.errors.ErrorHandler;
import com.misatix.winter_orb.features.common.errors.ErrorHandlerImpl;
import com.misatix.winter_orb.features.common.errors.ErrorRequestInterceptor;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.models.auth.AuthModelImpl;
import com.misatix.winter_orb.features.common.services.HTOService.HTOService;
import com.misatix.winter_orb.features.common.services.Platform.PlatformService;
import com.misatix.winter_orb.features.common.services.Platform.TokenStore;
import com.misatix.winter_orb.features.tournament.models.draft.TournamentDraftModel;
import com.misatix.winter_orb.features.tournament.models.draft.TournamentDraftModelImpl;
import com.misatix.winter_orb.features.tournament.models.players.PlayerGroupList;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModelImpl;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModelImpl;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModelImpl;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
class DaggerModule {
  private final AuthModel AuthModel;
  private final Context context;
  private final ErrorHandler errorHandlingService;
  private final HTOService HTOService;
  private final TournamentStartModel TournamentStartModel;
  private final TournamentPlayersModel TournamentPlayersModel;
  private final TournamentDraftModel TournamentDraftModel;

  private final TokenStore tokenStore;
  private final PlatformService platformService;
  private final PlayerGroupList playerGroupList;

  /**
   * Order matters. constructPlatformService and constructHTOService read errorHandlingService, and
   * AuthModel needs tokenStore and platformService. The HTO client's bearer is the current
   * sign-in's (app.auth), and the tournament models need HTOService and each other. Moving a line
   * earlier hands a null field to the constructor.
   */
  public DaggerModule(Context context) {
    this.context = context;
    this.errorHandlingService = provideErrorHandlingService();
    // The store that log in writes (app.auth), so the tournament's gating reads the current sign-in.
    this.tokenStore = new SharedTokenStore(context);
    this.platformService = constructPlatformService();
    this.AuthModel = new AuthModelImpl(context, tokenStore, platformService);
    this.HTOService = constructHTOService();
    // PlayerGroupList needs only the context, but it must exist before the players model that
    // takes it.
    this.playerGroupList = new PlayerGroupList(context);
    this.TournamentStartModel = new TournamentStartModelImpl(HTOService);
    // The players model takes the start and auth models, so the draft model, which takes the
    // players model, has to come after it.
    this.TournamentPlayersModel = new TournamentPlayersModelImpl(context, TournamentStartModel, AuthModel, HTOService, playerGroupList);
    this.TournamentDraftModel = new TournamentDraftModelImpl(context, TournamentPlayersModel, HTOService);
  }

  /**
   * OkHttp runs these interceptors in the order they are added: logging, connectivity, error
   * mapping, then auth. The AuthInterceptor gets its model from the application's component, so
   * context must be a DaggerBaseApplication or the cast throws ClassCastException.
   */
  private HTOService constructHTOService() {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(new NetworkConnectivityInterceptor(context))
        .addInterceptor(new ErrorRequestInterceptor(errorHandlingService))
        .addInterceptor(new AuthInterceptor(((DaggerBaseApplication) context).getDaggerComponent().getAuthModel()))
        .build();

    Retrofit retrofit = new Retrofit.Builder()
        .client(client)
        .baseUrl(AppDispatchers.INSTANCE.getHtoBaseUrl())
        .addConverterFactory(ApiClientFactory.createApiService())
        .build();
    return retrofit.create(HTOService.class);
  }

  /**
   * Unlike the HTO client, this one has no AuthInterceptor. It reports errors through
   * AuthErrorRequestInterceptor and uses a plain Gson converter.
   */
  private PlatformService constructPlatformService() {
    HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .addInterceptor(new NetworkConnectivityInterceptor(context))
        .addInterceptor(new AuthErrorRequestInterceptor(errorHandlingService))
        .build();

    Retrofit retrofit = new Retrofit.Builder()
        .client(client)
        .baseUrl(AppDispatchers.INSTANCE.getPlatformBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
    return retrofit.create(PlatformService.class);
  }

  /**
   * Unscoped, but it returns the same constructor-given context every time.
   */
  @Provides
  public Context context() {
    return context;
  }

  @Provides @Singleton
  public AuthModel provideAuthModel() {
    return AuthModel;
  }

  @Provides @Singleton
  public ErrorHandler provideErrorHandlingService() {
    return new ErrorHandlerImpl(context);
  }

  @Provides @Singleton
  public HTOService provideHTOService() {
    return HTOService;
  }

  @Provides @Singleton
  public TournamentDraftModel provideTournamentDraftModel() {
    return TournamentDraftModel;
  }

  @Provides @Singleton
  public TournamentPlayersModel provideTournamentPlayersModel() {
    return TournamentPlayersModel;
  }

  /**
   * The only provider that builds a new object on each call, so it is the component's DoubleCheck
   * that makes it one per component. It reads three fields the constructor sets, so it needs a
   * fully built module.
   */
  @Provides @Singleton
  public TournamentRoundModel provideTournamentRoundModel() {
    return new TournamentRoundModelImpl(TournamentPlayersModel, TournamentStartModel, HTOService);
  }

  @Provides @Singleton
  public TournamentStartModel provideTournamentStartModel() {
    return TournamentStartModel;
  }
}
