/*
 * Holds leaderboard state for one screen and picks between two sources: the event's full standings
 * list when it fits the page and the general view is selected, otherwise the signed-in player's
 * own standing. load fetches over the network, and loadData restores from RankingCache. Both
 * branch on the same pageFits and viewType check, as does matches. Network results arrive on the
 * main thread, go to the LiveData fields and are written to the RankingCache slot chosen by
 * isFromSecondary. The loading flag lets only one request run at a time.
 */
package app.leaderboard2

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.billing.RemoteConfigManager
import app.eventjoin.StandingItem
import app.eventjoin.StandingsMapper
import app.eventjoin.TournamentApi2
import app.graphql.operations.GetEventStandingsV2Query
import app.graphql.operations.GetPlayerStandingQuery
import com.apollographql.apollo3.api.ApolloResponse
import app.players.PlayerUtils
import app.shared.PlayerNameFormatter
import com.misatix.winter_orb.features.common.services.graphql.PlayerData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver

class LeaderboardViewModel : ViewModel() {
    /**
     * Set from the mapped standings, so it can become null when the mapper yields no list.
     */
    val entriesLiveData = MutableLiveData<List<StandingItem>?>()
    /**
     * Set to true when a request fails or playerKey or player is missing, and to false after a
     * successful fetch.
     */
    val errorLiveData = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()

    /**
     * setPlayer must run before load, because both fetches need player and playerKey and post an
     * error if either is null.
     */
    var player: AuthModel? = null
        private set
    var playerKey: String? = null
        private set
    /**
     * Picks the secondary cache slots instead of the primary ones in every RankingCache read and
     * write made here.
     */
    var isFromSecondary: Boolean = false
    /**
     * Holds the current round number from the standings or the rank of a cached entry; isRankBelow
     * and matches compare against it.
     */
    var rank: Int = 0
    /**
     * Set while a request is in flight and cleared in every completion path, so overlapping load
     * calls return early.
     */
    private var loading: Boolean = false
    /**
     * Zero-based position of the signed-in player; it keeps its last value when no lookup finds
     * the player.
     */
    var userIndexInList: Int = 0
        private set

    val rankEntryLiveData = MutableLiveData<RankEntry?>()
    var pageFits: Boolean = true
    /**
     * Stands in for the list size in fitsInPage until entries are published, then tracks the size
     * of each published list.
     */
    var totalEntries: Int = 64
    var viewType: StandingSelection = StandingSelection.PLAYER_STANDING

    fun setPlayer(player: AuthModel?, playerKey: String?) {
        this.player = player
        this.playerKey = playerKey
    }

    fun setStandingType(type: StandingSelection) {
        viewType = type
    }

    fun load(application: Application) {
        if (pageFits && viewType == StandingSelection.GENERAL_STANDING) {
            fetchEntries(application)
        } else {
            fetchRankEntry(application)
        }
    }

    /**
     * With rank 3, a selectedRank of 5 gives true and null gives false.
     */
    fun isRankBelow(selectedRank: Int?): Boolean = selectedRank != null && rank < selectedRank

    fun detachObservers(lifecycleOwner: LifecycleOwner) {
        entriesLiveData.removeObservers(lifecycleOwner)
        errorLiveData.removeObservers(lifecycleOwner)
        rankEntryLiveData.removeObservers(lifecycleOwner)
        // A disposed CompositeDisposable disposes anything added later, so fetches started on this
        // instance afterwards deliver nothing.
        disposables.dispose()
    }

    // The full standings list is used only while its size stays within the remote-config limit.
    fun fitsInPage(): Boolean {
        // The cap falls back to 64 when the config text is not an integer. Example: a cap of "100"
        // with 120 entries gives false, so later load calls take the player-standing path.
        val fitsInPage = (
            RemoteConfigManager()
                .loadRemoteConfigValues().standingsPlayerCap
                .toIntOrNull()
                ?: 64
            ) >= (entriesLiveData.value?.size ?: totalEntries)
        pageFits = fitsInPage
        return fitsInPage
    }

    fun matches(): Boolean = if (pageFits && viewType == StandingSelection.GENERAL_STANDING) {
        // Compares the key with the cached standings' eventId and rank with its round number,
        // which tells whether the cache already holds this data.
        RankingCache.rankValue(playerKey, rank, isFromSecondary)
    } else {
        // Compares the key and rank with the cached entry's name and rank.
        RankingCache.isRankMatch(playerKey, rank, isFromSecondary)
    }

    fun loadData() {
        if (pageFits && viewType == StandingSelection.GENERAL_STANDING) {
            loadEntries()
        } else {
            loadRankEntry()
        }
    }

    private fun loadRankEntry() {
        if (isFromSecondary) {
            RankingCache.getSecondaryEntry()?.let {
                rankEntryLiveData.value = it
                rank = it.rank
                // toInt() throws NumberFormatException if the rank is not numeric text.
                userIndexInList = (it.playerInformation.rank.toInt() - 1).coerceAtLeast(0)
            }
        } else {
            RankingCache.getPrimaryEntry()?.let {
                rankEntryLiveData.value = it
                rank = it.rank
                userIndexInList = (it.playerInformation.rank.toInt() - 1).coerceAtLeast(0)
            }
        }
    }

    private fun loadEntries() {
        if (isFromSecondary) {
            RankingCache.getSecondaryRank()?.let {
                // An empty cached list leaves the current entries and totalEntries unchanged, but
                // rank is still updated below.
                if (it.standingList.isNotEmpty()) {
                    entriesLiveData.value = it.standingList
                    totalEntries = entriesLiveData.value?.size ?: totalEntries
                }
                rank = it.eventInfo.currentRoundNumber
            }
        } else {
            RankingCache.getPrimaryRank()?.let {
                if (it.standingList.isNotEmpty()) {
                    entriesLiveData.value = it.standingList
                    totalEntries = entriesLiveData.value?.size ?: totalEntries
                }
                rank = it.eventInfo.currentRoundNumber
            }
        }
    }

    private fun locateIndex(entries: List<StandingItem>?) {
        entries?.let { list ->
            val personaId = player?.player?.getPersonaId()
            // The return inside the inline forEach leaves locateIndex, so the first team
            // containing a player with the signed-in persona id wins.
            list.forEachIndexed { index, item ->
                item.team.players.forEach { player ->
                    if (player.personaId == personaId) {
                        userIndexInList = index
                        return
                    }
                }
            }
        }
    }

    private fun fetchRankEntry(application: Application) {
        // A second call during a request is ignored and does not touch errorLiveData.
        if (loading) {
            return
        }
        // A missing key or player reports an error without starting a request.
        val key = playerKey ?: run {
            errorLiveData.value = true
            loading = false
            return
        }
        val authModel = player ?: run {
            errorLiveData.value = true
            loading = false
            return
        }
        loading = true
        disposables.add(
            TournamentApi2()
                .watchEvent(
                    key,
                    authModel,
                    application,
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<ApolloResponse<*>>() {
                    override fun onSuccess(response: ApolloResponse<*>) {
                        (response.data as GetPlayerStandingQuery.Data?)?.apply {
                            val dto = authModel.player
                            val playerData = PlayerData(
                                dto.getPersonaId(),
                                dto.getDisplayNameForHelper(),
                                firstName = dto.getFirstName(),
                                lastName = dto.getLastName(),
                            )
                            val formattedName = PlayerNameFormatter().formatPlayerData(
                                playerData,
                                displayName = PlayerUtils.isFeatureEnabled(),
                            )
                            // A standing rank of 5 gives index 4, and no standing gives 0.
                            userIndexInList = playerStanding?.teamStandingsV2?.let { it.rank - 1 } ?: 0
                            val standing = playerStanding?.teamStandingsV2
                            // Missing standing fields show as "0" and "0-0-0". A gameWinPercent of
                            // 0.625 displays as "62.5%".
                            val stats = PlayerStats(
                                personaId = playerData.personaId ?: "",
                                name = formattedName,
                                points = standing?.matchPoints?.toString() ?: "0",
                                rank = standing?.rank?.toString() ?: "0",
                                record = StatFormatter.formatRecord(
                                    standing?.wins ?: 0,
                                    standing?.losses ?: 0,
                                    standing?.draws ?: 0,
                                ),
                                winPercentage = StatFormatter.formatPercent(standing?.gameWinPercent?.toString()),
                            )
                            val opponents = OpponentsInformation(
                                matchWinPercentage = StatFormatter.formatPercent(
                                    playerStanding?.teamStandingsV2?.opponentMatchWinPercent?.toString(),
                                ),
                                gameWinPercentage = StatFormatter.formatPercent(
                                    playerStanding?.teamStandingsV2?.opponentGameWinPercent?.toString(),
                                ),
                            )
                            // Uses the current rank field, which this response does not update.
                            rankEntryLiveData.value = RankEntry(playerKey, rank, stats, opponents)
                            // Caching the entry lets loadData restore it later without a request.
                            if (isFromSecondary) {
                                RankingCache.setSecondaryEntry(rankEntryLiveData.value)
                            } else {
                                RankingCache.setPrimaryEntry(rankEntryLiveData.value)
                            }
                            errorLiveData.value = false
                        }
                        loading = false
                    }

                    override fun onError(error: Throwable) {
                        errorLiveData.value = true
                        loading = false
                    }
                }),
        )
    }

    private fun fetchEntries(application: Application) {
        if (loading) {
            return
        }
        val key = playerKey ?: run {
            errorLiveData.value = true
            loading = false
            return
        }
        val authModel = player ?: run {
            errorLiveData.value = true
            loading = false
            return
        }
        loading = true
        disposables.add(
            TournamentApi2()
                .observeEvent(
                    key,
                    authModel,
                    application,
                ).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSingleObserver<ApolloResponse<*>>() {
                    override fun onSuccess(response: ApolloResponse<*>) {
                        // On a response with errors, entries, cache and rank stay as they were.
                        if (response.errors != null) {
                            errorLiveData.value = true
                        } else {
                            ((response.data as GetEventStandingsV2Query.Data?)?.gameStateV2AtRound).run {
                                val entries = StandingsMapper().mapStandings(this@run)
                                if (isFromSecondary) {
                                    RankingCache.setSecondaryRank(StandingsMapper().mapStandings(this@run))
                                } else {
                                    RankingCache.setPrimaryRank(StandingsMapper().mapStandings(this@run))
                                }
                                this@run?.apply {
                                    rank = currentRoundNumber
                                }
                                entriesLiveData.value = entries?.standingList
                                // When the published list is null, totalEntries keeps its previous
                                // value.
                                totalEntries = entriesLiveData.value?.size ?: totalEntries
                                errorLiveData.value = false
                                // Runs after publishing so the player's index matches the list
                                // observers now hold.
                                locateIndex(entriesLiveData.value)
                            }
                        }
                        loading = false
                    }

                    override fun onError(error: Throwable) {
                        errorLiveData.value = true
                        loading = false
                    }
                }),
        )
    }
}
