/*
 * Turns one match into a Parcelable summary seen from one player's side. The constructor finds the
 * team containing the given persona id, takes that team's wins and draws, treats the first team
 * with a different id as the opponent and decides whether both sides have results. It also notes
 * whether the player sits in the first team of the list. writeToParcel and the protected Parcel
 * constructor must keep the same field order and flag bytes, and CREATOR uses the latter to
 * rebuild instances.
 */
package com.misatix.winter_orb.features.player.models;

import app.eventjoin.MatchData;
import app.eventjoin.MatchResult;
import app.eventjoin.TeamAndResult;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.misatix.winter_orb.features.common.services.graphql.PlayerData;

import logging.Logger;


@Keep
public class PlayerMatchDto implements Parcelable {
    private final Integer matchId;
    private Integer playerTeamId;
    private String tableNumber;
    private PlayerData player;
    private PlayerData opponent;
    private Integer opponentTeamId;
    private final Boolean isBye;
    /**
     * Win and draw counts start at 0, so a player with no team result still reports zeros; only a
     * parcel can make them null.
     */
    private Integer playerWins = 0;
    private Integer opponentWins = 0;
    private Integer draws = 0;
    /**
     * Stays null when the player is not found in any team; getHasResults reports that as false.
     */
    private Boolean hasResults;
    private Boolean isMatchComplete;
    private boolean isPlayerLeft = false;
    /**
     * Integer.parseInt throws NumberFormatException if the match id or a team id is not numeric.
     * If no player carries playerId (ignoring case), only matchId, isBye, tableNumber and
     * isPlayerLeft get set.
     */
    public PlayerMatchDto(MatchData matchData, String playerId) {
        matchId = Integer.parseInt(matchData.getMatchId());
        isBye = matchData.isBye();
        tableNumber = String.valueOf(matchData.getTableNumber());
        // This team lookup compares persona ids case-insensitively.
        TeamAndResult playerTeam = matchData.getTeamList().stream().filter(team -> {
            return team.getTeam().getPlayers().stream().anyMatch(p -> {
                return p.getPersonaId()!=null && p.getPersonaId().equalsIgnoreCase(playerId);
            });
        }).findFirst().orElse(null);

        // Sets isPlayerLeft only when the player is found in the team at index 0; for teams [A, B]
        // with the player in B it stays false. An error on a single player entry is logged and
        // that entry skipped.
        for (int j = 0; j < matchData.getTeamList().size(); j++) {
            for (int i = 0; i < matchData.getTeamList().get(j).getTeam().getPlayers().size(); i++) {
                try {
                    if (matchData.getTeamList().get(j).getTeam().getPlayers().get(i).getPersonaId() != null) {
                        if (matchData.getTeamList().get(j).getTeam().getPlayers().get(i).getPersonaId().equalsIgnoreCase(playerId)) {
                            if (j == 0)
                                isPlayerLeft = true;
                        }
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }
        }
        if (playerTeam != null) {
            // get() cannot fail here. playerTeam was chosen by the same case-insensitive match
            // that this filter applies.
            player = playerTeam.getTeam().getPlayers().stream()
                    .filter(p -> p.getPersonaId() != null && p.getPersonaId().equalsIgnoreCase(playerId)).findFirst().get();

            playerTeamId = Integer.parseInt(playerTeam.getTeam().getTeamId());
            // With no result on the player's team, hasResults becomes false and playerWins and
            // draws keep their default 0.
            if (playerTeam.getResult() == null) {
                hasResults = false;
            } else {
                playerWins = playerTeam.getResult().getWins();
                draws = playerTeam.getResult().getDraws();
            }
            // return if match is bye
            if (isBye != null && isBye) {
                hasResults = true;
                return;
            }
            TeamAndResult opponentTeam = matchData.getTeamList().stream().filter(team -> !team.getTeam().getTeamId().equalsIgnoreCase(String.valueOf(playerTeamId))).findFirst().orElse(null);
            // if there is no opponent then this must be a bye match
            if (opponentTeam == null && playerTeam.getResult() != null) {
                opponentWins = playerTeam.getResult().getLosses();
                hasResults = true;
                return;
            }
            if (opponentTeam != null) {
                // The opponent is the first player of that team; get() throws
                // NoSuchElementException if the team has no players.
                opponent = opponentTeam.getTeam().getPlayers().stream().findFirst().get();
                opponentTeamId = Integer.parseInt(opponentTeam.getTeam().getTeamId());
                // The false set here is overwritten below; hasResults ends up true only when both
                // teams carry a result.
                if(opponentTeam.getResult() == null){
                    hasResults = false;
                }else{
                    opponentWins = opponentTeam.getResult().getWins();
                }
                hasResults = hasResultForTeams(opponentTeam.getResult(), playerTeam.getResult());
            }
        }
    }

    /**
     * Receives the opponent result as p and the player result as o, and returns true only when
     * neither is null.
     */
    private boolean hasResultForTeams(MatchResult p, MatchResult o) {
        //check opponent team result
        if (p == null) {
            return false;
        }
        //check player team result
        if (o == null) {
            return false;
        }
        return true;
    }

    public Boolean getBye() {
        return isBye;
    }
    public Integer getDraws() {
        return draws;
    }
    /**
     * Maps a null flag, as when the player was not found, to false.
     */
    public Boolean getHasResults() {
        if(hasResults != null){
            return hasResults;
        }
        return false;
    }
    /**
     * The MatchData constructor never assigns this, so it is null unless restored from a parcel.
     */
    public Boolean getMatchComplete() {
        return isMatchComplete;
    }
    public Integer getMatchId() {
        return matchId;
    }
    public PlayerData getOpponent() {
        return opponent;
    }
    public Integer getOpponentTeamId() {
        return opponentTeamId;
    }
    public Integer getOpponentWins() {
        return opponentWins;
    }
    public PlayerData getPlayer() {
        return player;
    }
    public Integer getPlayerTeamId() {
        return playerTeamId;
    }
    public Integer getPlayerWins() {
        return playerWins;
    }
    public String getTableNumber() {
        return tableNumber;
    }
    public boolean isPlayerLeft() {
        return isPlayerLeft;
    }
    public void setOpponentWins(int opponentWins) {
        this.opponentWins = opponentWins;
    }
    public void setPlayerWins(int playerWins) {
        this.playerWins = playerWins;
    }
    public void setTableNumber(String tableNumber) {
        this.tableNumber = tableNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a flag byte, 0 for null and 1 for present, followed
        // by the int only when present.
        if (matchId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(matchId);
        }
        if (playerTeamId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(playerTeamId);
        }
        dest.writeString(tableNumber);
        if (opponentTeamId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(opponentTeamId);
        }
        // Nullable Booleans use one byte: 0 for null, 1 for true, 2 for false. player and opponent
        // are not written, so a rebuilt instance has both null.
        dest.writeByte((byte) (isBye == null ? 0 : isBye ? 1 : 2));
        if (playerWins == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(playerWins);
        }
        if (opponentWins == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(opponentWins);
        }

        if (draws == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(draws);
        }
        dest.writeByte((byte) (hasResults == null ? 0 : hasResults ? 1 : 2));
        dest.writeByte((byte) (isMatchComplete == null ? 0 : isMatchComplete ? 1 : 2));
        // stored inverted: 0 means the player is on the left
        dest.writeByte((byte) (isPlayerLeft ? 0 : 1));
    }

    protected PlayerMatchDto(Parcel in) {
        // Reads must follow the exact order of writeToParcel; reading one field early or late
        // shifts every later field.
        if (in.readByte() == 0) {
            matchId = null;
        } else {
            matchId = in.readInt();
        }
        if (in.readByte() == 0) {
            playerTeamId = null;
        } else {
            playerTeamId = in.readInt();
        }
        tableNumber = in.readString();
        if (in.readByte() == 0) {
            opponentTeamId = null;
        } else {
            opponentTeamId = in.readInt();
        }
        byte tmpIsBye = in.readByte();
        // Any byte other than 0 or 1, including 2, decodes as false.
        isBye = tmpIsBye == 0 ? null : tmpIsBye == 1;
        if (in.readByte() == 0) {
            playerWins = null;
        } else {
            playerWins = in.readInt();
        }
        if (in.readByte() == 0) {
            opponentWins = null;
        } else {
            opponentWins = in.readInt();
        }
        if (in.readByte() == 0) {
            draws = null;
        } else {
            draws = in.readInt();
        }
        byte tmpHasResults = in.readByte();
        hasResults = tmpHasResults == 0 ? null : tmpHasResults == 1;
        byte tmpIsMatchComplete = in.readByte();
        isMatchComplete = tmpIsMatchComplete == 0 ? null : tmpIsMatchComplete == 1;
        // Reads 0 as true to match the inverted byte written for isPlayerLeft.
        isPlayerLeft = in.readByte()==0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Creator<PlayerMatchDto> CREATOR = new Creator<PlayerMatchDto>() {
        @Override
        public PlayerMatchDto createFromParcel(Parcel in) {
            return new PlayerMatchDto(in);
        }

        @Override
        public PlayerMatchDto[] newArray(int size) {
            return new PlayerMatchDto[size];
        }
    };
}
