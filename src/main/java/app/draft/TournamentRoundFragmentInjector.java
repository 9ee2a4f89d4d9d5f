/*
 * Assigns the three injected fields of TournamentRoundFragment. Each method writes one field
 * directly, so those fields must be visible within this package.
 */
package app.draft;

import app.auth.AuthModel;
import app.config.ConfigRepository;
import app.tournament.flow.TournamentRoundContract;

/**
 * Sets the @Inject members that TournamentRoundFragment declares. DaggerAppComponent calls it.
 */
public abstract class TournamentRoundFragmentInjector {

    public static void injectRoundViewModel(TournamentRoundFragment instance,
            TournamentRoundContract roundViewModel) {
        // A second call simply replaces the earlier value.
        instance.roundViewModel = roundViewModel;
    }

    public static void injectRoundRepository(TournamentRoundFragment instance,
            AuthModel roundRepository) {
        instance.roundRepository = roundRepository;
    }

    public static void injectTimerHelper(TournamentRoundFragment instance,
            ConfigRepository timerHelper) {
        instance.timerHelper = timerHelper;
    }
}
