package app.chapterlist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.misatix.winter_orb.R

/**
 * The rows of the life tracker options overlay (HomeOptionsFragment).
 */
enum class OptionType {
    SET_UP,
    RESET,
    ROLL,
    FLIP,
    HOME,
    EVENT,
    PROFILE
}

/**
 * Icon and title of one options row.
 */
data class OptionItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int
)

/**
 * The icon and title shown for each OptionType. The event row of a host swaps its icon for
 * ic_life_tracker_options_host_icon in HomeOptionsFragment.
 */
object OptionItems {
    fun setUp() = OptionItem(R.drawable.ic_life_tracker_options_setup_icon, R.string.life_tracker_options_game_setup)

    fun reset() = OptionItem(R.drawable.ic_life_tracker_options_reset_icon, R.string.life_tracker_options_reset)

    fun roll() = OptionItem(R.drawable.ic_life_tracker_options_dice_icon, R.string.life_tracker_options_roll_dice)

    fun flip() = OptionItem(R.drawable.ic_life_tracker_options_flip_icon, R.string.life_tracker_options_flip_coin)

    fun home() = OptionItem(R.drawable.ic_life_tracker_options_home_icon, R.string.life_tracker_options_back_to_home)

    fun event() = OptionItem(R.drawable.ic_life_tracker_options_event_icon, R.string.life_tracker_options_back_to_event)

    fun profile() = OptionItem(R.drawable.ic_life_tracker_options_profile_icon, R.string.life_tracker_options_profiles)
}
