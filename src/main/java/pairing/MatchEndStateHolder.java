/*
 * Decides whether the current event has ended and publishes the answer through one static Boolean
 * LiveData, shared by every caller. updateEndedState combines the event status posted in the join
 * flow with the tier and rank count from RankingCache; forceUpdate is passed through to
 * RankingCache. isCertifiedForRound and isCertified apply the same round-one certification rule,
 * to a host flow and to a join flow.
 */
package pairing;

import app.event.query.EventStatus;

import app.event.ui.MatchStatus;

import app.eventjoin.HostEventObject;
import app.eventjoin.HostFlowObject;
import app.eventjoin.JoinEventObject;
import app.eventjoin.JoinFlowObject;

import app.leaderboard2.RankingCache;

import androidx.lifecycle.MutableLiveData;

import kotlin.text.StringsKt;

public final class MatchEndStateHolder {

    public static final MatchEndStateHolder instance = new MatchEndStateHolder();

    private static final MutableLiveData<Boolean> endedState = new MutableLiveData<>(false);

    public final static int limit = 8;

    private MatchEndStateHolder() {}

    public final void updateEndedState(JoinFlowObject match, boolean forceUpdate) {
        JoinEventObject event = match != null ? match.getJoinEventObject() : null;
        String postedEventStatus = event != null ? event.getEventStatus() : null;

        EventStatus serverEventStatus = RankingCache.INSTANCE.getTier(forceUpdate);

        int numRanks = RankingCache.INSTANCE.getRank(forceUpdate);

        // For example, a matching posted status with numRanks 5 and matchNumber 3 counts as ended;
        // numRanks 3 with matchNumber 3 does not, unless the server status is ENDED, which is
        // enough by itself.
        int matchNumber = MatchStatus.getMatchNumber(match);

        // Ended when the server status is ENDED, or when the posted status matches a known
        // server status and numRanks is positive and above matchNumber.
        boolean ended = StringsKt.equals(postedEventStatus, serverEventStatus.getRawValue(), true)
                && numRanks > matchNumber
                && serverEventStatus != EventStatus.UNKNOWN__
                && numRanks > 0
                || serverEventStatus == EventStatus.ENDED;

        // postValue lets this run off the main thread; observers receive the value later on the
        // main thread.
        endedState.postValue(ended);
    }

    public final MutableLiveData<Boolean> getEndedState() {
        return endedState;
    }

    /**
     * Rounds above 1 always pass. For round 1 or below, the host event's posted status must equal
     * ROUNDCERTIFIED's raw value, ignoring case, and a null flow, event or status fails.
     */
    public final boolean isCertifiedForRound(int round, HostFlowObject hostFlow) {

        boolean isCertifiedForRound1 = true;
        if (round <= 1) {
            HostEventObject event = hostFlow != null ? hostFlow.getEventObject() : null;
            String postedEventStatus = event != null ? event.getEventStatus() : null;

            isCertifiedForRound1 = StringsKt.equals(postedEventStatus, EventStatus.ROUNDCERTIFIED.getRawValue(), true);
        }

        if (!isCertifiedForRound1) {
            return false;
        }
        return true;
    }

    /**
     * Join-flow version of isCertifiedForRound with the same rule; for example, round 3 passes
     * whatever the posted status is.
     */
    public final boolean isCertified(int round, JoinFlowObject flow) {

        boolean isCertifiedForRound1 = true;
        if (round <= 1) {
            JoinEventObject event = flow != null ? flow.getJoinEventObject() : null;
            String postedEventStatus = event != null ? event.getEventStatus() : null;

            isCertifiedForRound1 = StringsKt.equals(postedEventStatus, EventStatus.ROUNDCERTIFIED.getRawValue(), true);
        }

        if (!isCertifiedForRound1) {
            return false;
        }
        return true;
    }
}
