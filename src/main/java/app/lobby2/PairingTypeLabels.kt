/*
 * Turns the pairing type string on the current join flow's event into a localized label. Each
 * branch compares the string exactly, case included, against one PairingType raw value.
 */
package app.lobby2

import android.app.Activity
import app.event.query.PairingType
import app.eventjoin.JoinFlowObject
import com.misatix.winter_orb.R

class PairingTypeLabels {

    fun labelFor(activity: Activity, joinFlowObject: JoinFlowObject): String {

        return when (joinFlowObject.joinEventObject.pairingType) {

            PairingType.SWISS.rawValue -> {
                activity.getString(R.string.swiss)
            }

            PairingType.PLAYER_LIST_ONLY.rawValue -> {
                activity.getString(R.string.player_list_only)
            }

            PairingType.SINGLE_ELIMINATION.rawValue -> {
                activity.getString(R.string.single_elimination)
            }

            PairingType.QUEUED.rawValue -> {
                activity.getString(R.string.queued_pairing_type_text)
            }

            else -> {
                // Any unmatched value, including one that differs only in letter case, shows the
                // Swiss label.
                activity.getString(R.string.swiss)
            }
        }

    }

}
