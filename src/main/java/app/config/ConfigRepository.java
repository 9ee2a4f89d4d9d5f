package app.config;

import app.event.query.PairingType;

/**
 * The settings of the event being set up by its host: format, pairing, games to win (1 for best
 * of one, 2 for best of three), the 50-minute round timer, rounds, auto start and player count.
 * The event setup screen writes them and mirrors them into its own preferences; this holds them
 * for the screens that create and describe the event.
 */
public interface ConfigRepository {

    String getFormatName();

    void setFormatName(String formatName);

    PairingType getPairingType();

    void setPairingType(PairingType pairingType);

    int getGamesToWin();

    void setGamesToWin(int gamesToWin);

    /**
     * True for the 50-minute round timer, false for unlimited rounds.
     */
    boolean isTimerEnabled();

    void setTimerEnabled(boolean timerEnabled);

    int getRounds();

    void setRounds(int rounds);

    boolean isAutoStart();

    void setAutoStart(boolean autoStart);

    int getPlayerCount();
}
