/*
 * Holds the profile-picker state for one seat at the table and reads and writes that seat's player
 * slot in the shared MineRelRuntime. The seat is chosen by mode, an index from 0 to 5, so callers
 * should set the mode first: setMode, addCurrentProfile, setSimplifyUI and selectProfile all pick
 * the player slot from it. buildProfiles refills the reused profiles list with the seat's current
 * profile first, then the stored profiles no seated player holds. selectProfile and setSimplifyUI
 * write back to the runtime, and setSimplifyUI also saves the flag through the repository.
 */
package app.minerel.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.calvavik.Profile
import app.zaltemex.MineRelRuntime
import app.zaltemex.PlayerProfileManager
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile
import java.util.Calendar

class ProfileSelectorViewModel : ViewModel() {
    private var selectedPlayerId: Int = 0
    /**
     * Seat index from 0 to 5. For any other value, setMode and addCurrentProfile fall back to
     * player1, while setSimplifyUI and selectProfile write to no seat.
     */
    private var mode: Int = 0
    /**
     * Starts as null, so setSimplifyUI saves nothing until setMode, addCurrentProfile or
     * selectProfile has set it.
     */
    var selectedProfile: PlayerProfile? = null
        private set
    /**
     * Every buildProfiles call clears and refills this list and returns this same instance, so a
     * list returned earlier changes as well.
     */
    private val profiles: MutableList<PlayerProfile> = ArrayList<PlayerProfile>()

    fun getMode(): Int {
        return this.mode
    }

    /**
     * Also loads that seat's profile into selectedProfile; for example, setMode(2) picks player3
     * and setMode(9) picks player1.
     */
    fun setMode(value: Int) {
        this.mode = value
        val runtime: MineRelRuntime = MineRelRuntime
        when (value) {
            0 -> selectedProfile = runtime.player1.profile
            1 -> selectedProfile = runtime.player2.profile
            2 -> selectedProfile = runtime.player3.profile
            3 -> selectedProfile = runtime.player4.profile
            4 -> selectedProfile = runtime.player5.profile
            5 -> selectedProfile = runtime.player6.profile
            else -> selectedProfile = runtime.player1.profile
        }
    }

    fun getBackgroundResource(): Int {
        return R.drawable.life_tracker_background_version_two
    }

    /**
     * Marks the seat's profile as selected and inserts it at index 0 so it heads the list. An
     * earlier copy is not removed, so two calls on the same list add the profile twice.
     */
    fun addCurrentProfile(listCurrent: MutableList<PlayerProfile> = profiles): Unit {
        val profile: PlayerProfile
        val runtime: MineRelRuntime = MineRelRuntime
        var mode: Int = this.mode
        if (mode == 0) {
            profile = runtime.player1.profile
        } else {
            if (mode == 1) {
                profile = runtime.player2.profile
            } else {
                if (mode == 2) {
                    profile = runtime.player3.profile
                } else {
                    if (mode == 3) {
                        profile = runtime.player4.profile
                    } else {
                        if (mode == 4) {
                            profile = runtime.player5.profile
                        } else {
                            profile = (if (mode == 5) runtime.player6.profile else runtime.player1.profile)
                        }
                    }
                }
            }
        }

        profile.isSelected = true
        selectedProfile = profile
        listCurrent.add(0, profile)
    }

    /**
     * Matches by playerId, not by reference. A stored profile that matches no entry in listCurrent
     * and is not a default entry has its selected flag cleared and is appended to listCombined.
     */
    private fun addUnlistedProfiles(listCurrent: MutableList<PlayerProfile>, listCombined: MutableList<PlayerProfile>) {
        for (playerProfile in PlayerProfileManager.getProfiles()) {
            var entry: PlayerProfile? = null
            val it: MutableIterator<PlayerProfile> = listCurrent.iterator()
            while (it.hasNext()) {
                val next: PlayerProfile = it.next()
                if (next.playerId == playerProfile.playerId) {
                    entry = next
                    break
                }
            }
            if (entry == null && !playerProfile.isDefaultEntry) {
                playerProfile.isSelected = false
                listCombined.add(playerProfile)
            }
        }
    }

    /**
     * With three players, the seated list holds player1 to player3. The result is the current
     * seat's profile followed by every non-default stored profile whose id matches none of those
     * three.
     */
    fun buildProfiles(): MutableList<PlayerProfile> {
        profiles.clear()
        val runtime: MineRelRuntime = MineRelRuntime
        val n_players: Int = runtime.numberOfPlayers
        val list: MutableList<PlayerProfile> = ArrayList<PlayerProfile>()
        // One entry per seated player; a count outside 1..5 lists all six
        list.add(runtime.player1.profile)
        if (n_players != 1) {
            list.add(runtime.player2.profile)
        }
        if (n_players < 1 || n_players > 2) {
            list.add(runtime.player3.profile)
        }
        if (n_players < 1 || n_players > 3) {
            list.add(runtime.player4.profile)
        }
        if (n_players < 1 || n_players > 4) {
            list.add(runtime.player5.profile)
        }
        if (n_players < 1 || n_players > 5) {
            list.add(runtime.player6.profile)
        }

        addCurrentProfile(profiles)
        addUnlistedProfiles(list, profiles)
        return profiles
    }

    /**
     * Returns false when the seat's minimizeUI value is null or when the index is outside 0 to 5.
     */
    fun isSimplifyUI(playerIndex: Int): Boolean {
        var isSimplify: Boolean? = null
        when (playerIndex) {
            0 -> isSimplify = MineRelRuntime.player1.minimizeUI.value
            1 -> isSimplify =
                MineRelRuntime.player2.minimizeUI.value

            2 -> isSimplify =
                MineRelRuntime.player3.minimizeUI.value

            3 -> isSimplify =
                MineRelRuntime.player4.minimizeUI.value

            4 -> isSimplify =
                MineRelRuntime.player5.minimizeUI.value

            5 -> isSimplify =
                MineRelRuntime.player6.minimizeUI.value

        }
        return isSimplify ?: false
    }

    fun setSimplifyUI(isSimplify: Boolean, activity: FragmentActivity): Unit {
        // Saves only when the flag actually changes, writing a Profile entity stamped with the
        // current time in milliseconds. If getRepository returns null, the save is skipped.
        if ((selectedProfile !== null && selectedProfile!!.simplifyUI != isSimplify)) {
            selectedProfile!!.simplifyUI = isSimplify
            if (selectedProfile !== null) {
                val profileEntity = Profile(
                    selectedProfile!!.playerId,
                    selectedProfile!!.playerName,
                    selectedProfile!!.playerPathImage,
                    selectedProfile!!.playerImageType.name,
                    selectedProfile!!.simplifyUI,
                    selectedProfile!!.isDefaultEntry,
                    Calendar.getInstance().getTimeInMillis()
                )
                PlayerProfileManager.getRepository()
                    ?.updateProfile(activity, profileEntity)
            }
        }
        // The runtime flag for the current seat is set on every call, even when the profile
        // already held the same value.
        when (getMode()) {
            0 -> MineRelRuntime.player1.minimizeUI.setValue(isSimplify)
            1 -> MineRelRuntime.player2.minimizeUI.setValue(isSimplify)
            2 -> MineRelRuntime.player3.minimizeUI.setValue(isSimplify)
            3 -> MineRelRuntime.player4.minimizeUI.setValue(isSimplify)
            4 -> MineRelRuntime.player5.minimizeUI.setValue(isSimplify)
            5 -> MineRelRuntime.player6.minimizeUI.setValue(isSimplify)
        }
    }

    /**
     * A null profile changes nothing. Otherwise the profile becomes both selectedProfile and the
     * seat's runtime profile, although when mode is outside 0 to 5 only selectedProfile changes;
     * commanderDamageVisible is set to true in either case.
     */
    fun selectProfile(profile: PlayerProfile? = null) {
        if (profile != null) {
            selectedPlayerId = profile.playerId
            selectedProfile = profile
            when (mode) {
                0 -> MineRelRuntime.player1.profile = profile
                1 -> MineRelRuntime.player2.profile = profile
                2 -> MineRelRuntime.player3.profile = profile
                3 -> MineRelRuntime.player4.profile = profile
                4 -> MineRelRuntime.player5.profile = profile
                5 -> MineRelRuntime.player6.profile = profile
            }
            MineRelRuntime.commanderDamageVisible.setValue(true)
        }
    }
}
