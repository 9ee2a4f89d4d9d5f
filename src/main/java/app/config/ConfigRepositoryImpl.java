package app.config;

import app.event.query.PairingType;

/**
 * Keeps the settings in memory for the life of the process. The initial values are the defaults
 * the event setup screen restores: Standard, Swiss, best of three, no round timer.
 */
public class ConfigRepositoryImpl implements ConfigRepository {
    private String formatName = "Standard";
    private PairingType pairingType = PairingType.SWISS;
    private int gamesToWin = 2;
    private boolean timerEnabled = false;
    private int rounds = 0;
    private boolean autoStart = false;
    /**
     * The same default the host's player list starts from.
     */
    private int playerCount = 8;

    @Override
    public String getFormatName() {
        return formatName;
    }

    @Override
    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    @Override
    public PairingType getPairingType() {
        return pairingType;
    }

    @Override
    public void setPairingType(PairingType pairingType) {
        this.pairingType = pairingType;
    }

    @Override
    public int getGamesToWin() {
        return gamesToWin;
    }

    @Override
    public void setGamesToWin(int gamesToWin) {
        this.gamesToWin = gamesToWin;
    }

    @Override
    public boolean isTimerEnabled() {
        return timerEnabled;
    }

    @Override
    public void setTimerEnabled(boolean timerEnabled) {
        this.timerEnabled = timerEnabled;
    }

    @Override
    public int getRounds() {
        return rounds;
    }

    @Override
    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    @Override
    public boolean isAutoStart() {
        return autoStart;
    }

    @Override
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public int getPlayerCount() {
        return playerCount;
    }
}
