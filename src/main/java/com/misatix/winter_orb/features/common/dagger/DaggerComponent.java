package com.misatix.winter_orb.features.common.dagger;

import android.content.Context;

import com.misatix.winter_orb.features.common.gating.LogInPromptActivity;
import com.misatix.winter_orb.features.common.navigation.ForgotPasswordActivity;
import com.misatix.winter_orb.features.common.navigation.LogOutActivity;
import com.misatix.winter_orb.features.tournament.DeletePlayerGroupActivity;
import com.misatix.winter_orb.features.tournament.DraftingActivity;
import com.misatix.winter_orb.features.tournament.DrawsConfirmationActivity;
import com.misatix.winter_orb.features.tournament.EndTournamentActivity;
import com.misatix.winter_orb.features.tournament.SavePlayerGroupActivity;
import com.misatix.winter_orb.features.tournament.SavePlayerGroupPromptActivity;
import com.misatix.winter_orb.features.tournament.TournamentPlayersActivity;
import com.misatix.winter_orb.features.tournament.TournamentRoundActivity;
import com.misatix.winter_orb.features.tournament.TournamentStartActivity;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = DaggerModule.class)
@Singleton
public interface DaggerComponent {
  /**
   * Returns the Context the module was built with. Throws NullPointerException if that Context is
   * null.
   */
  Context context();

  /**
   * The tournament screens and the older account screens. The screens of the new graph
   * (app.config.AppComponent) are not here, nor DeckBuildingActivity, whose only fields are those
   * of NavigationDrawerActivity: the subclasses of NavigationDrawerActivity get those from that
   * component.
   *
   * Overloads are picked at compile time by the argument's static type, so pass the concrete
   * activity class. A subclass passed as its parent type only gets the parent's fields.
   */
  void inject(LogInPromptActivity activity);

  void inject(ForgotPasswordActivity activity);

  void inject(LogOutActivity activity);

  void inject(DeletePlayerGroupActivity activity);

  void inject(DraftingActivity activity);

  void inject(DrawsConfirmationActivity activity);

  void inject(EndTournamentActivity activity);

  void inject(SavePlayerGroupActivity activity);

  void inject(SavePlayerGroupPromptActivity activity);

  void inject(TournamentPlayersActivity activity);

  void inject(TournamentRoundActivity activity);

  void inject(TournamentStartActivity activity);
}
