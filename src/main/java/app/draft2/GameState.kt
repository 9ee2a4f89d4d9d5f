/*
 * Holds a snapshot of one event's state: round counts, current round, optional draft, playoff
 * draft and deck-construction data, rounds, teams and pod pairing type. Each nested class pairs a
 * __typename string with one value from app.draft2, and GameState reaches them through nullable
 * fields or nullable lists. All are immutable data classes whose equality and copy come from
 * constructor properties, with toString overridden to print every property.
 */
package app.draft2

import app.event.query.PodPairingTypeV2

/**
 * Every property except eventId and currentRoundNumber is nullable, so readers must handle each
 * being absent.
 */
data class GameState(
    val eventId: kotlin.String,
    val minRounds: kotlin.Int?,
    val playoffRounds: kotlin.Int?,
    val draft: Draft?,
    val playoffDraft: PlayoffDraft?,
    val deckConstruction: DeckConstruction?,
    val currentRoundNumber: kotlin.Int,
    val rounds: kotlin.collections.List<Round>?,
    val teams: kotlin.collections.List<Team>?,
    val podPairingType: PodPairingTypeV2?,
    val gamesToWin: kotlin.Int?
) {
    /**
     * The printed label is GameStateV2 rather than the class name, so log output for this type
     * shows that prefix.
     */
    override fun toString(): kotlin.String = "GameStateV2(eventId=$eventId, minRounds=$minRounds, playoffRounds=$playoffRounds, draft=$draft, playoffDraft=$playoffDraft, deckConstruction=$deckConstruction, currentRoundNumber=$currentRoundNumber, rounds=$rounds, teams=$teams, podPairingType=$podPairingType, gamesToWin=$gamesToWin)"

    /**
     * Nested types reuse outer type names, so the wrapped value is written fully qualified; an
     * unqualified DeckConstruction here would mean this nested class itself.
     */
    data class DeckConstruction(
        val __typename: kotlin.String,
        val deckConstruction: app.draft2.DeckConstruction
    ) {
        override fun toString(): kotlin.String = "DeckConstruction(__typename=$__typename, deckConstruction=$deckConstruction)"
    }

    data class Draft(
        val __typename: kotlin.String,
        val draftPod: app.draft2.DraftPod
    ) {
        override fun toString(): kotlin.String = "Draft(__typename=$__typename, draftPod=$draftPod)"
    }

    /**
     * Same shape as Draft but a separate type, so a playoff pod cannot be passed where the regular
     * draft wrapper is expected.
     */
    data class PlayoffDraft(
        val __typename: kotlin.String,
        val draftPod: app.draft2.DraftPod
    ) {
        override fun toString(): kotlin.String = "PlayoffDraft(__typename=$__typename, draftPod=$draftPod)"
    }

    data class Round(
        val __typename: kotlin.String,
        val roundsV2: app.draft2.RoundsV2
    ) {
        override fun toString(): kotlin.String = "Round(__typename=$__typename, roundsV2=$roundsV2)"
    }

    /**
     * The wrapped value is app.draft2.Team even though its property is named teamV2.
     */
    data class Team(
        val __typename: kotlin.String,
        val teamV2: app.draft2.Team
    ) {
        override fun toString(): kotlin.String = "Team(__typename=$__typename, teamV2=$teamV2)"
    }
}
