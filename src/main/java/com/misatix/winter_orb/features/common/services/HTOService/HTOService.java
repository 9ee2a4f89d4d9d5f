/*
 * Declares a Retrofit API for running an event: create it, start it or draft pods with a player
 * list, open rounds, post game results and read the leaderboard. Each method returns a Call that
 * sends nothing until executed or enqueued. createEvent yields a Long event id, the type
 * startTournament and startDraft take, while the round, result and leaderboard paths take an
 * Integer id instead.
 */
package com.misatix.winter_orb.features.common.services.HTOService;

import com.misatix.winter_orb.features.tournament.models.players.MinPlayerCountValue;
import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface HTOService {
    @POST("Event/Create")
    Call<EventStubDto> createEvent(@Body EventOptionsDto eventOptions);

    @POST("Event/{eventId}/Start")
    Call<EventDto> startTournament(@Body List<PlayerViewModel> players, @Path("eventId") Long eventId);

    @POST("Event/{eventId}/Draft")
    Call<DraftDto> startDraft(@Body List<PlayerViewModel> players, @Path("eventId") Long eventId);

    @POST("Event/{eventId}/round")
    Call<RoundDto> startNewRound(@Path("eventId") Integer eventId);

    @GET("Event/minimumRounds")
    Call<List<MinPlayerCountValue>> getMinRounds();

    @POST("Event/{eventId}/result")
    Call<Void> postResults(@Path("eventId") Integer eventId, @Body List<GameResultDto> results);

    @GET("Event/{eventId}/leaderboard")
    Call<List<LeaderboardResultDto>> getLeaderBoard(@Path("eventId") Integer eventId);
}
