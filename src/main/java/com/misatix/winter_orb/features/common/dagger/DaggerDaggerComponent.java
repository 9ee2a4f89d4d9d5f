/*
 * Wires the tournament screens and the older account screens to one shared set of models held by a
 * DaggerModule. The Builder takes the module, and the constructor keeps it and wraps each of the
 * five model factories in a DoubleCheck provider. Each inject overload passes the activity to its
 * private inject method, which sets each field through that activity's MembersInjector. Because
 * each provider caches its first result, every screen injected by one component shares the same
 * model objects. Two overloads inject nothing, and context() skips the cache and asks the module
 * each time.
 */
package com.misatix.winter_orb.features.common.dagger;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.misatix.winter_orb.features.common.gating.LogInPromptActivity;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.ForgotPasswordActivity;
import com.misatix.winter_orb.features.common.navigation.ForgotPasswordActivity_MembersInjector;
import com.misatix.winter_orb.features.common.navigation.LogOutActivity;
import com.misatix.winter_orb.features.common.navigation.LogOutActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.DeletePlayerGroupActivity;
import com.misatix.winter_orb.features.tournament.DeletePlayerGroupActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.DraftingActivity;
import com.misatix.winter_orb.features.tournament.DraftingActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.DrawsConfirmationActivity;
import com.misatix.winter_orb.features.tournament.EndTournamentActivity;
import com.misatix.winter_orb.features.tournament.EndTournamentActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.SavePlayerGroupActivity;
import com.misatix.winter_orb.features.tournament.SavePlayerGroupActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.SavePlayerGroupPromptActivity;
import com.misatix.winter_orb.features.tournament.SavePlayerGroupPromptActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.TournamentPlayersActivity;
import com.misatix.winter_orb.features.tournament.TournamentPlayersActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.TournamentRoundActivity;
import com.misatix.winter_orb.features.tournament.TournamentRoundActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.TournamentStartActivity;
import com.misatix.winter_orb.features.tournament.TournamentStartActivity_MembersInjector;
import com.misatix.winter_orb.features.tournament.models.draft.TournamentDraftModel;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDaggerComponent implements DaggerComponent {
  /**
   * Each provider field is set once in initialize and read only by the private inject methods. For
   * the life of this component, each one returns the same instance on every get().
   */
  private Provider<TournamentPlayersModel> provideTournamentPlayersModelProvider;

  private Provider<TournamentStartModel> provideTournamentStartModelProvider;

  private Provider<AuthModel> provideAuthModelProvider;

  private Provider<TournamentRoundModel> provideTournamentRoundModelProvider;

  private Provider<TournamentDraftModel> provideTournamentDraftModelProvider;

  /**
   * Kept only for context(), which reads the module directly instead of through a cached provider.
   */
  private final DaggerModule daggerModule;

  /**
   * Private, so it can only be reached through builder().build(), which has already rejected a
   * missing module.
   */
  private DaggerDaggerComponent(DaggerModule daggerModuleParam) {
    this.daggerModule = daggerModuleParam;
    initialize(daggerModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck.provider makes the first get() call into the module and makes later calls return
   * that same object, even across threads. For most models this changes nothing, since the module
   * returns a field fixed in its constructor. For the round model it is what keeps a single
   * instance, because provideTournamentRoundModel builds a new one on each call.
   */
  private void initialize(final DaggerModule daggerModuleParam) {
    this.provideAuthModelProvider =
        DoubleCheck.provider(DaggerModule_ProvideAuthModelFactory.create(daggerModuleParam));
    this.provideTournamentPlayersModelProvider =
        DoubleCheck
            .provider(DaggerModule_ProvideTournamentPlayersModelFactory
                .create(daggerModuleParam));
    this.provideTournamentRoundModelProvider =
        DoubleCheck
            .provider(DaggerModule_ProvideTournamentRoundModelFactory.create(daggerModuleParam));
    this.provideTournamentStartModelProvider =
        DoubleCheck
            .provider(DaggerModule_ProvideTournamentStartModelFactory.create(daggerModuleParam));
    this.provideTournamentDraftModelProvider =
        DoubleCheck
            .provider(DaggerModule_ProvideTournamentDraftModelFactory.create(daggerModuleParam));
  }

  /**
   * Sets only the players model, the same cached instance that the save-group, prompt, players,
   * round and start screens receive.
   */
  @CanIgnoreReturnValue
  private DeletePlayerGroupActivity injectDeletePlayerGroupActivity(
      DeletePlayerGroupActivity instance) {
    DeletePlayerGroupActivity_MembersInjector
        .injectTournamentPlayersModel(instance, provideTournamentPlayersModelProvider.get());
    return instance;
  }

  /**
   * Only the draft model, which only DraftingActivity receives. The fields it inherits from
   * NavigationDrawerActivity come from the new graph (AppComponent).
   */
  @CanIgnoreReturnValue
  private DraftingActivity injectDraftingActivity(DraftingActivity instance) {
    DraftingActivity_MembersInjector
        .injectTournamentDraftModel(instance, provideTournamentDraftModelProvider.get());
    return instance;
  }

  /**
   * Gets the round model, the same cached instance that LogOutActivity and TournamentRoundActivity
   * receive, so whatever that object holds is shared among the three screens.
   */
  @CanIgnoreReturnValue
  private EndTournamentActivity injectEndTournamentActivity(EndTournamentActivity instance) {
    EndTournamentActivity_MembersInjector
        .injectTournamentRoundModel(instance, provideTournamentRoundModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    // Only the auth model, which is the object the module built over the shared token store and
    // platform client.
    ForgotPasswordActivity_MembersInjector.injectAuthModel(instance, provideAuthModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private LogOutActivity injectLogOutActivity(LogOutActivity instance) {
    // Auth and round models both come from the cached providers, so the round model seen here is
    // the one the round screens used.
    LogOutActivity_MembersInjector.injectAuthModel(instance, provideAuthModelProvider.get());
    LogOutActivity_MembersInjector
        .injectTournamentRoundModel(instance, provideTournamentRoundModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SavePlayerGroupActivity injectSavePlayerGroupActivity(SavePlayerGroupActivity instance) {
    // Two fields, players and start, each taken from its cached provider.
    SavePlayerGroupActivity_MembersInjector
        .injectTournamentPlayersModel(instance, provideTournamentPlayersModelProvider.get());
    SavePlayerGroupActivity_MembersInjector
        .injectTournamentStartModel(instance, provideTournamentStartModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private SavePlayerGroupPromptActivity injectSavePlayerGroupPromptActivity(
      SavePlayerGroupPromptActivity instance) {
    // Gets the same players model as SavePlayerGroupActivity, so a group chosen on the prompt and
    // saved on the next screen lives in one object.
    SavePlayerGroupPromptActivity_MembersInjector
        .injectTournamentPlayersModel(instance, provideTournamentPlayersModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TournamentPlayersActivity injectTournamentPlayersActivity(TournamentPlayersActivity instance) {
    // Gets start, players and auth models, the same three that TournamentStartActivity receives.
    TournamentPlayersActivity_MembersInjector
        .injectTournamentStartModel(instance, provideTournamentStartModelProvider.get());
    TournamentPlayersActivity_MembersInjector
        .injectTournamentPlayersModel(instance, provideTournamentPlayersModelProvider.get());
    TournamentPlayersActivity_MembersInjector.injectAuthModel(instance, provideAuthModelProvider.get());
    return instance;
  }

  /**
   * Only the class's own fields; those it inherits from NavigationDrawerActivity come from the new
   * graph (AppComponent). Its own authModel (the older AuthModel) hides the inherited one.
   */
  @CanIgnoreReturnValue
  private TournamentRoundActivity injectTournamentRoundActivity(TournamentRoundActivity instance) {
    // All four models come from the cached providers, so the round screen works on the same start
    // and players objects as the start and players screens.
    TournamentRoundActivity_MembersInjector
        .injectTournamentRoundModel(instance, provideTournamentRoundModelProvider.get());
    TournamentRoundActivity_MembersInjector
        .injectTournamentStartModel(instance, provideTournamentStartModelProvider.get());
    TournamentRoundActivity_MembersInjector
        .injectTournamentPlayersModel(instance, provideTournamentPlayersModelProvider.get());
    TournamentRoundActivity_MembersInjector.injectAuthModel(instance, provideAuthModelProvider.get());
    return instance;
  }

  @CanIgnoreReturnValue
  private TournamentStartActivity injectTournamentStartActivity(TournamentStartActivity instance) {
    // Same three models as TournamentPlayersActivity, set in a different order, each from its
    // cached provider.
    TournamentStartActivity_MembersInjector
        .injectTournamentStartModel(instance, provideTournamentStartModelProvider.get());
    TournamentStartActivity_MembersInjector.injectAuthModel(instance, provideAuthModelProvider.get());
    TournamentStartActivity_MembersInjector
        .injectTournamentPlayersModel(instance, provideTournamentPlayersModelProvider.get());
    return instance;
  }

  @Override
  public Context context() {
    // Not cached: each call goes to proxyContext, which throws NullPointerException if the
    // module's context() returns null.
    return DaggerModule_ContextFactory.proxyContext(daggerModule);
  }

  /**
   * LogInPromptActivity gets nothing from this component, and the call returns without touching
   * the activity.
   */
  @Override
  public void inject(LogInPromptActivity object) {
  }

  @Override
  public void inject(ForgotPasswordActivity object) {
    // Each non-empty overload forwards to its private inject method and drops the returned
    // instance.
    injectForgotPasswordActivity(object);
  }

  @Override
  public void inject(LogOutActivity object) {
    injectLogOutActivity(object);
  }

  @Override
  public void inject(DeletePlayerGroupActivity object) {
    injectDeletePlayerGroupActivity(object);
  }

  @Override
  public void inject(DraftingActivity object) {
    injectDraftingActivity(object);
  }

  /**
   * DrawsConfirmationActivity also gets nothing here. The call is a no-op.
   */
  @Override
  public void inject(DrawsConfirmationActivity object) {
  }

  @Override
  public void inject(EndTournamentActivity object) {
    injectEndTournamentActivity(object);
  }

  @Override
  public void inject(SavePlayerGroupActivity object) {
    injectSavePlayerGroupActivity(object);
  }

  @Override
  public void inject(SavePlayerGroupPromptActivity object) {
    injectSavePlayerGroupPromptActivity(object);
  }

  @Override
  public void inject(TournamentPlayersActivity object) {
    injectTournamentPlayersActivity(object);
  }

  @Override
  public void inject(TournamentRoundActivity object) {
    injectTournamentRoundActivity(object);
  }

  @Override
  public void inject(TournamentStartActivity object) {
    injectTournamentStartActivity(object);
  }

  /**
   * Holds the one required module until build(). It can only be created through builder().
   */
  public static final class Builder {
    private DaggerModule daggerModule;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if daggerModule was never called. Each build makes a new
     * component with its own provider caches. So two components built from one module share the
     * module's fixed models, but each makes its own round model.
     */
    public DaggerComponent build() {
      Preconditions.checkBuilderRequirement(daggerModule, DaggerModule.class);
      return new DaggerDaggerComponent(daggerModule);
    }

    /**
     * Rejects null at once with NullPointerException. Calling it again replaces the module held so
     * far.
     */
    public Builder daggerModule(DaggerModule daggerModule) {
      this.daggerModule = Preconditions.checkNotNull(daggerModule);
      return this;
    }
  }
}
