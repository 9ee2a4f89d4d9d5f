/*
 * Maps each OptionType to the item built by the matching OptionItems function and supplies a
 * background drawable id. It holds no state.
 */
package app.chapterlist

import androidx.lifecycle.ViewModel
import com.misatix.winter_orb.R

class OptionsViewModel : ViewModel() {
    /**
     * The when has no else branch, so a new OptionType value needs its own branch here.
     */
    fun getOptionItem(option: OptionType): OptionItem {
        return when (option) {
            OptionType.SET_UP -> OptionItems.setUp()
            OptionType.RESET -> OptionItems.reset()
            OptionType.ROLL -> OptionItems.roll()
            OptionType.FLIP -> OptionItems.flip()
            OptionType.HOME -> OptionItems.home()
            OptionType.EVENT -> OptionItems.event()
            OptionType.PROFILE -> OptionItems.profile()
        }
    }
    fun getBackgroundRes(): Int { return R.drawable.life_tracker_background_version_two }
}
