/*
 * Chooses the host's home screen from the status of the hosted event. Draft and deck building go
 * to the draft screen, a scheduled event to the host event screen, and round or ended statuses to
 * the tournament round screen. No host data, a cancelled event or any other status leads to event
 * setup for registered accounts and registration otherwise.
 */
package app.navigation

import androidx.fragment.app.Fragment
import app.auth.AuthModel
import app.draft.DraftAndDeckFragment
import app.draft.TournamentRoundFragment
import app.eventjoin.HostFlowObject
import app.event.EventSetupFragment
import app.event.query.EventStatus
import app.hostevent.HostEventFragment
import registration.RegistrationFragment

class HomeScreenRouter {
    fun fragmentForStatus(hostFlowObject: HostFlowObject?, authModel: AuthModel): Fragment {
        // Null when the host object or its event object is null; in the latter case no status
        // branch matches and the else fallback applies.
        val status = hostFlowObject?.eventObject?.eventStatus
        val fragment: Fragment? = when {
            hostFlowObject == null -> {
                when {
                    authModel.accountType.equals("REGISTERED", true) -> {
                        EventSetupFragment.newInstance()
                    }
                    else -> {
                        RegistrationFragment.newInstance(true)
                    }
                }
            }
            // Both draft phases open the same screen with true, while DeepLinkJoinRouter passes
            // false.
            status == EventStatus.DECKCONSTRUCTION.rawValue -> {
                DraftAndDeckFragment.newInstance(true)
            }
            status == EventStatus.DRAFTING.rawValue -> {
                DraftAndDeckFragment.newInstance(true)
            }
            status == EventStatus.SCHEDULED.rawValue -> {
                HostEventFragment.instance
            }
            status == EventStatus.CANCELLED.rawValue -> {
                when {
                    authModel.accountType.equals("REGISTERED", true) -> {
                        EventSetupFragment.newInstance()
                    }
                    else -> {
                        RegistrationFragment.newInstance(true)
                    }
                }
            }
            status == EventStatus.ROUNDREADY.rawValue ||
            status == EventStatus.ROUNDACTIVE.rawValue ||
            status == EventStatus.ROUNDCERTIFIED.rawValue ||
            status == EventStatus.ENDED.rawValue -> {
                TournamentRoundFragment.newInstance()
            }
            else -> {
                when {
                    authModel.accountType.equals("REGISTERED", true) -> {
                        EventSetupFragment.newInstance()
                    }
                    else -> {
                        RegistrationFragment.newInstance(true)
                    }
                }
            }
        }
        
        // Applies the account-type fallback only when the chosen branch produced null, for example
        // if HostEventFragment.instance is null.
        return fragment ?: when {
            authModel.accountType.equals("REGISTERED", true) -> {
                EventSetupFragment.newInstance()
            }
            else -> {
                RegistrationFragment.newInstance(true)
            }
        }
    }
}
