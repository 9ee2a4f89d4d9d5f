/*
 * Saves the GameScore singleton per event in a private SharedPreferences file named after the
 * package, under the key "game_score_" plus the event id. saveScore turns the whole singleton into
 * JSON with Gson; loadScore reads it back and copies four fields into the singleton, or sets them
 * to zero when nothing is stored; clearScore deletes the key. The event id and round number are
 * saved inside the JSON, so callers must set them on the singleton before saving.
 */
package pairing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.misatix.winter_orb.features.player.GameScore;

import logging.Logger;

import org.json.JSONObject;

public class GameScoreStore {

    /**
     * Parsing happens before any setter runs, so a string that is not a JSON object is only logged
     * and leaves the singleton unchanged. Each missing field defaults to 0.
     */
    private void parseScoreJson(String jsonString) {
        try {
            Logger.log("parseJson: Start");
            JSONObject json = new JSONObject(jsonString);

            Logger.log("parseJson: leftScore");
            GameScore.getInstance().setLeftScore(json.optInt("leftScore", 0));

            Logger.log("parseJson: rightScore");
            GameScore.getInstance().setRightScore(json.optInt("rightScore", 0));

            Logger.log("parseJson: eventId");
            GameScore.getInstance().setEventId(json.optLong("eventId", 0L));

            Logger.log("parseJson: roundNumber");
            GameScore.getInstance().setRoundNumber(json.optInt("roundNumber", 0));

        } catch (Exception e) {
            Logger.logError(e);
        }
        Logger.log("parseJson: Finish");
    }

    /**
     * Sets all four fields to zero, including eventId, so a later match check in
     * LifeTotalViewModel.bindCounters only succeeds for a session whose event id reads as 0.
     */
    public void resetScore() {
        GameScore.getInstance().setRoundNumber(0);
        GameScore.getInstance().setEventId(0L);
        GameScore.getInstance().setRightScore(0);
        GameScore.getInstance().setLeftScore(0);
    }
    public void clearScore(Context context, long eventId) {
        String GAME_SCORE_PREFS = context.getPackageName() + "_" + "current_game_score";
        SharedPreferences sharedPreferences = context.getSharedPreferences(GAME_SCORE_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // All three methods build the key the same way, for example event 42 maps to
        // game_score_42, so a change here must be made in all of them.
        String eventIdString = "game_score_" + eventId;
        editor.remove(eventIdString);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadScore right after this already sees the removal.
        editor.apply();
    }

    public void loadScore(Context context, long eventId) {
        String GAME_SCORE_PREFS = context.getPackageName() + "_" + "current_game_score";
        SharedPreferences sharedPreferences = context.getSharedPreferences(GAME_SCORE_PREFS, Context.MODE_PRIVATE);

        String eventIdString = "game_score_" + eventId;
        // A missing key returns the empty default, which loadScore handles as a reset rather than
        // a parse.
        String jsonString = sharedPreferences.getString(eventIdString, "");

        try {
            if (!jsonString.equals("")) {
                parseScoreJson(jsonString);
            } else {
                resetScore();
            }
        } catch (Exception e) {
            Logger.log( "Failed");
        }
    }

    public void saveScore(Context context, long eventId) {
        String GAME_SCORE_PREFS = context.getPackageName() + "_" + "current_game_score";
        SharedPreferences sharedPreferences = context.getSharedPreferences(GAME_SCORE_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Gson gson = new Gson();
        // Saves the whole current state of the singleton, including eventId and roundNumber, which
        // LifeTotalViewModel.saveScore stamps just before calling this.
        String json = gson.toJson(GameScore.getInstance());

        String eventIdString = "game_score_" + eventId;
        editor.putString(eventIdString, json);
        editor.apply();
    }
}
