package com.misatix.winter_orb.features.tournament.models.rounds;

import androidx.annotation.Keep;

import com.misatix.winter_orb.features.common.services.HTOService.MatchDto;
import com.misatix.winter_orb.features.common.services.HTOService.TeamDto;
import com.misatix.winter_orb.features.common.services.graphql.PlayerData;
import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;

import java.util.List;

import app.eventjoin.MatchData;
import app.eventjoin.MatchResult;
import app.eventjoin.TeamAndResult;
import app.shared.PlayerNameFormatter;

/**
 * One pairing of a round as the host scores it: player 1 is the first team, player 2 the second.
 * A bye has no player 2 and starts with player 1 at the games-to-win count, e.g. 2-0 when two wins
 * are needed. Ids are numeric, so Integer.valueOf throws for an id that is not.
 */
@Keep
public class WinterOrbMatchDto {
    private Integer matchId;
    private Boolean isBye;
    private String tableNumber;
    private PlayerViewModel player1;
    private PlayerViewModel player2;
    private Integer player1TeamId;
    private Integer player2TeamId;
    private Integer player1Wins = 0;
    private Integer player2Wins = 0;
    private Boolean matchComplete = false;

    /**
     * From the offline tournament service. Each team shows its first player.
     */
    public WinterOrbMatchDto(MatchDto matchDto, Integer gamesToWin) {
        this.matchId = matchDto.getMatchId();
        this.isBye = matchDto.getBye() != null && matchDto.getBye();
        this.tableNumber = matchDto.getTableNumber();
        List<TeamDto> teams = matchDto.getTeams();
        if (teams != null && teams.size() > 0) {
            this.player1TeamId = teams.get(0).getTeamId();
            this.player1 = firstPlayer(teams.get(0));
        }
        if (teams != null && teams.size() > 1) {
            this.player2TeamId = teams.get(1).getTeamId();
            this.player2 = firstPlayer(teams.get(1));
        }
        if (this.isBye) {
            this.player1Wins = gamesToWin;
            this.matchComplete = true;
        }
    }

    /**
     * From the host's game state. Wins already recorded for a team are taken over; the match is
     * complete when exactly one side is at gamesToWin.
     */
    public WinterOrbMatchDto(MatchData matchData, int gamesToWin) {
        this.matchId = Integer.valueOf(matchData.getMatchId());
        this.isBye = matchData.isBye() != null && matchData.isBye();
        this.tableNumber = matchData.getTableNumber() != null ? String.valueOf(matchData.getTableNumber()) : null;
        List<TeamAndResult> teams = matchData.getTeamList();
        if (teams.size() > 0) {
            this.player1TeamId = Integer.valueOf(teams.get(0).getTeam().getTeamId());
            this.player1 = teamPlayer(teams.get(0));
            this.player1Wins = recordedWins(teams.get(0).getResult(), this.isBye ? gamesToWin : 0);
        }
        if (teams.size() > 1) {
            this.player2TeamId = Integer.valueOf(teams.get(1).getTeam().getTeamId());
            this.player2 = teamPlayer(teams.get(1));
            this.player2Wins = recordedWins(teams.get(1).getResult(), 0);
        }
        this.matchComplete = (this.player1Wins == gamesToWin) ^ (this.player2Wins == gamesToWin);
    }

    private static PlayerViewModel firstPlayer(TeamDto team) {
        if (team.getPlayers() != null && !team.getPlayers().isEmpty()) {
            return team.getPlayers().get(0);
        }
        return new PlayerViewModel(team.getTeamName());
    }

    /**
     * The team's names as the pairings list shows them: first and last names, or the display
     * names when the players have no first or last name.
     */
    private static PlayerViewModel teamPlayer(TeamAndResult teamAndResult) {
        PlayerNameFormatter formatter = new PlayerNameFormatter();
        String name = formatter.formatTeam(false, teamAndResult.getTeam());
        if (name.isEmpty()) {
            name = formatter.formatTeam(true, teamAndResult.getTeam());
        }
        List<PlayerData> players = teamAndResult.getTeam().getPlayers();
        String personaId = players.isEmpty() ? null : players.get(0).getPersonaId();
        return new PlayerViewModel(name, personaId);
    }

    private static Integer recordedWins(MatchResult result, int defaultWins) {
        return result != null ? result.getWins() : defaultWins;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public Boolean getIsBye() {
        return isBye;
    }

    public String getTableNumber() {
        return tableNumber;
    }

    public PlayerViewModel getPlayer1() {
        return player1;
    }

    public PlayerViewModel getPlayer2() {
        return player2;
    }

    public Integer getPlayer1TeamId() {
        return player1TeamId;
    }

    public Integer getPlayer2TeamId() {
        return player2TeamId;
    }

    public Integer getPlayer1Wins() {
        return player1Wins;
    }

    public void setPlayer1Wins(Integer player1Wins) {
        this.player1Wins = player1Wins;
    }

    public Integer getPlayer2Wins() {
        return player2Wins;
    }

    public void setPlayer2Wins(Integer player2Wins) {
        this.player2Wins = player2Wins;
    }

    public Boolean getMatchComplete() {
        return matchComplete;
    }

    public void setMatchComplete(Boolean matchComplete) {
        this.matchComplete = matchComplete;
    }
}
