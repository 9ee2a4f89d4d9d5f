/*
 * Keeps one shared, mutable record of a left and right score, an event id and a round number,
 * reached through getInstance and changed through plain setters that are not synchronized.
 */
package com.misatix.winter_orb.features.player;

import androidx.annotation.Keep;

@Keep
public class GameScore {
    private static GameScore gameScore;
    private int leftScore = 0;
    private int rightScore = 0;
    private long eventId = 0;
    private int roundNumber = 0;

    /**
     * Synchronized so two threads calling at once cannot both see null and create separate
     * instances; every later call returns the first one.
     */
    public static synchronized GameScore getInstance(){
        if(gameScore == null) {
            gameScore = new GameScore();
        }
        return gameScore;
    }

    public long getEventId() {
        return eventId;
    }

    public int getLeftScore() {
        return leftScore;
    }

    public int getRightScore() {
        return rightScore;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setLeftScore(int leftScore) {
        this.leftScore = leftScore;
    }

    public void setRightScore(int rightScore) {
        this.rightScore = rightScore;
    }

    public int getRoundNumber() {
        return roundNumber;
    }

    public void setRoundNumber(int roundNumber) {
        this.roundNumber = roundNumber;
    }
}
