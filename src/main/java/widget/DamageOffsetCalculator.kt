package widget

import com.misatix.winter_orb.R

/**
 * Picks the seat image shown on a commander damage counter: a small table plan of the current
 * player count and orientation with the seat of the player who dealt the damage marked. The Start
 * variants are for orientation one, the End variants for orientation two. A player number outside
 * the table's seats gets the last seat.
 */
class DamageOffsetCalculator {

    /** Seat images of the six-player table, also used for a single player, orientation one. */
    fun baseOffsetStart(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_six_player_orientation_one_seat_one
        2 -> R.drawable.commander_damage_six_player_orientation_one_seat_two
        3 -> R.drawable.commander_damage_six_player_orientation_one_seat_three
        4 -> R.drawable.commander_damage_six_player_orientation_one_seat_four
        5 -> R.drawable.commander_damage_six_player_orientation_one_seat_five
        else -> R.drawable.commander_damage_six_player_orientation_one_seat_six
    }

    /** Seat images of the six-player table, also used for a single player, orientation two. */
    fun baseOffsetEnd(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_six_player_orientation_two_seat_one
        2 -> R.drawable.commander_damage_six_player_orientation_two_seat_two
        3 -> R.drawable.commander_damage_six_player_orientation_two_seat_three
        4 -> R.drawable.commander_damage_six_player_orientation_two_seat_four
        5 -> R.drawable.commander_damage_six_player_orientation_two_seat_five
        else -> R.drawable.commander_damage_six_player_orientation_two_seat_six
    }

    /** Seat images of the two-player table, orientation one. */
    fun topOffsetStart(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_two_player_orientation_one_seat_one
        else -> R.drawable.commander_damage_two_player_orientation_one_seat_two
    }

    /** Seat images of the two-player table, orientation two. */
    fun topOffsetEnd(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_two_player_orientation_two_seat_one
        else -> R.drawable.commander_damage_two_player_orientation_two_seat_two
    }

    /** Seat images of the three-player table, orientation one. */
    fun sideOffsetStart(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_three_player_orientation_one_seat_one
        2 -> R.drawable.commander_damage_three_player_orientation_one_seat_two
        else -> R.drawable.commander_damage_three_player_orientation_one_seat_three
    }

    /** Seat images of the three-player table, orientation two. */
    fun sideOffsetEnd(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_three_player_orientation_two_seat_one
        2 -> R.drawable.commander_damage_three_player_orientation_two_seat_two
        else -> R.drawable.commander_damage_three_player_orientation_two_seat_three
    }

    /** Seat images of the four-player table, orientation one. */
    fun cornerOffsetStart(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_four_player_orientation_one_seat_one
        2 -> R.drawable.commander_damage_four_player_orientation_one_seat_two
        3 -> R.drawable.commander_damage_four_player_orientation_one_seat_three
        else -> R.drawable.commander_damage_four_player_orientation_one_seat_four
    }

    /** Seat images of the four-player table, orientation two. */
    fun cornerOffsetEnd(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_four_player_orientation_two_seat_one
        2 -> R.drawable.commander_damage_four_player_orientation_two_seat_two
        3 -> R.drawable.commander_damage_four_player_orientation_two_seat_three
        else -> R.drawable.commander_damage_four_player_orientation_two_seat_four
    }

    /** Seat images of the five-player table, orientation one. */
    fun edgeOffsetStart(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_five_player_orientation_one_seat_one
        2 -> R.drawable.commander_damage_five_player_orientation_one_seat_two
        3 -> R.drawable.commander_damage_five_player_orientation_one_seat_three
        4 -> R.drawable.commander_damage_five_player_orientation_one_seat_four
        else -> R.drawable.commander_damage_five_player_orientation_one_seat_five
    }

    /** Seat images of the five-player table, orientation two. */
    fun edgeOffsetEnd(playerNumber: Int): Int = when (playerNumber) {
        1 -> R.drawable.commander_damage_five_player_orientation_two_seat_one
        2 -> R.drawable.commander_damage_five_player_orientation_two_seat_two
        3 -> R.drawable.commander_damage_five_player_orientation_two_seat_three
        4 -> R.drawable.commander_damage_five_player_orientation_two_seat_four
        else -> R.drawable.commander_damage_five_player_orientation_two_seat_five
    }
}
