/*
 * Runs TimerRepository.start for the timer that the current join flow points at, using the
 * fragment activity and auth model it holds. The id comes from SessionStore.joinFlow. It is the
 * draft timer while the event status is DRAFTING and the deck construction timer during
 * DECKCONSTRUCTION, comparing status without regard to case. Any other status uses the round's
 * match timer.
 */
package app.timer

import androidx.fragment.app.FragmentActivity
import app.auth.AuthModel
import app.event.query.EventStatus
import app.eventjoin.JoinFlowObject
import logging.Logger
import app.navigation.SessionStore

class TimerRefreshRunnable(private val authModel: AuthModel, private val fragmentActivity: FragmentActivity) :
    Runnable
{
    override fun run()
    {
        val timerId = getTimerId()
        if (timerId.isNotEmpty())
        {
            Logger.debug("TimerRunnable ran, id available")
            TimerRepository.start(timerId, fragmentActivity, authModel)
        } else
        {
            Logger.debug("TimerRunnable ran, but no Id available, no call executed")
        }
    }

    private fun getTimerId(): String
    {
        val joinFlowObject = SessionStore.joinFlow.value as JoinFlowObject?
        val timerId = if (joinFlowObject != null)
        {
            val gameStateV2Object = joinFlowObject.gameStateV2Object
            if (gameStateV2Object != null)
            {
                if (joinFlowObject.joinEventObject.eventStatus
                        .equals(EventStatus.DRAFTING.rawValue, true)
                ) {
                    gameStateV2Object.draft?.timerId
                } else if (joinFlowObject.joinEventObject.eventStatus
                        .equals(EventStatus.DECKCONSTRUCTION.rawValue, true)
                ) {
                    gameStateV2Object.deckConstruction?.timerId
                } else
                {
                    gameStateV2Object.round?.matchTimer
                }
            } else
            {
                ""
            }
        } else
        {
            ""
        }
        // No join flow, no game state object or a null timer id all become an empty string, and
        // run then only logs.
        return timerId ?: ""
    }
}
