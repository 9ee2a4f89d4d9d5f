/*
 * Holds the host's player list for an event as LiveData, along with the subtitle text and player
 * count limits, and sends registration calls to TournamentApi2. The `players` list is changed in
 * place and then assigned back to the LiveData so observers are notified. bindView wires an
 * add-player row: the watcher and the focus handler check the typed name through the adapter, and
 * the add button or any editor action appends the name. loadPlayers replaces the list with server
 * registrations and puts the signed-in persona first, while addRegisteredPlayer appends pushed
 * registrations on the main thread. registerPlayer sends the newest entry, and its callbacks copy
 * server ids and names back onto matching entries; several methods read the current event from
 * SessionStore.hostFlow.
 */
package app.hostevent

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.AuthModel
import app.draft2.RegisterPlayers
import app.draft2.Registration
import app.event.query.PairingType
import app.eventjoin.EventCallback
import app.eventjoin.HostFlowObject
import app.eventjoin.PlayerLookupCallback
import app.eventjoin.RegisterCallback
import app.eventjoin.TeamListCallback
import app.eventjoin.TournamentApi2
import app.graphql.operations.PlayerRegisteredSubscription
import logging.Logger
import app.navigation.AppState
import app.navigation.SessionStore
import app.network2.ConnectionLostFragment
import com.misatix.winter_orb.features.common.errors.NoConnectivityException
import app.players.PlayerViewModel
import app.players.PlayerUtils
import app.review.PlayerListAdapter
import app.shared.PlayerNameFormatter
import app.config.ConfigRepository
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.EventReservationService.RegisteredPlayerDto
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class PlayerListViewModel : ViewModel() {

    val titleText = MutableLiveData("")

    val subtitleText = MutableLiveData("")

    val headerText = MutableLiveData("")
    /**
     * All three limits start at 8, and resetCounts puts the same values back.
     */
    val maxPlayers = MutableLiveData(8)
    val minPlayers = MutableLiveData(8)
    val defaultPlayers = MutableLiveData(8)

    /**
     * Holds a View visibility constant; loadPlayers posts GONE on every path it takes.
     */
    val loadingIndicatorVisibility = MutableLiveData(View.GONE)

    val isLoading = MutableLiveData(false)

    /**
     * Has no initial value, so it stays null until setPlayerCount, addRegisteredPlayer or
     * loadPlayers assigns a list, and addPlayer does nothing while it is null.
     */
    val players = MutableLiveData<MutableList<PlayerViewModel>>()

    /**
     * An out-of-range position makes removeAt throw IndexOutOfBoundsException. The list is also
     * assigned through value, so this must run on the main thread.
     */
    fun removePlayer(position: Int) {
        val playerList = players.value
        if (playerList != null) {
            playerList.removeAt(position)
            players.value = playerList
        }
    }

    /**
     * Clearing isSetFocus on every existing entry first means at most the newly added entry keeps
     * the flag.
     */
    private fun addPlayer(name: String, setFocus: Boolean) {
        players.value?.let { playerList ->
            // Clear the 'setFocus' flag from all existing players
            playerList.forEach { it.isSetFocus = false }

            // Add the new player to the list
            playerList.add(PlayerViewModel(name, setFocus))

            // Update the LiveData with the new player list (triggers UI update)
            players.value = playerList
        }
    }

    /**
     * isTeamEvent is read once, when the view is bound, so these listeners keep that value even if
     * the current event changes later. The row is made visible every time this runs.
     */
    fun bindView(view: View, playerRecyclerAdapterKotlin: PlayerListAdapter){
        val addButton = view.findViewById<Button>(R.id.playerNumber)
        val nameInput = view.findViewById<EditText>(R.id.playerName)
        val errorIcon = view.findViewById<ImageView>(R.id.duplicateWarningIcon)
        val container = view.findViewById<ConstraintLayout>(R.id.addPlayerView)

        container.visibility = View.VISIBLE
        // Comes from the current event's isOnline flag and is false when there is no current
        // event.
        val isTeamEvent = getCurrentEvent()
            ?.eventObject?.isOnline
            ?: false

        addButton.setOnClickListener {
            handleAddClick(playerRecyclerAdapterKotlin, isTeamEvent, nameInput, this, it)
        }

        // Runs on both gaining and losing focus; handleFocusChange checks the name again and shows
        // or hides the keyboard.
        nameInput.onFocusChangeListener =
            View.OnFocusChangeListener { focusedView, hasFocus ->
                handleFocusChange(playerRecyclerAdapterKotlin, isTeamEvent, nameInput, errorIcon, container, focusedView, hasFocus)
            }

        nameInput.addTextChangedListener(
            PlayerNameWatcher(playerRecyclerAdapterKotlin, isTeamEvent, errorIcon, container)
        )

        // Every editor action is sent to the add button, whatever its id or key event.
        nameInput.setOnEditorActionListener { textView, actionId, event ->
            handleEditorAction(addButton, textView, actionId, event)
        }
    }

    /**
     * Does nothing without an event id or an activity. Otherwise EventAuthorizer is called first,
     * and then a single delayed EventRunnable is scheduled for the same event.
     */
    fun refreshPlayers(
        authModel: AuthModel,
        activity: FragmentActivity?,
        refreshLayout: SwipeRefreshLayout,
        eventId: String?,
    ) {
        if(eventId == null || activity == null){
            return
        }
        EventAuthorizer.authorize(
            eventId,
            activity,
            authModel,
            this,
            refreshLayout
        )
        scheduleRefresh(eventId, activity, authModel, refreshLayout)
    }

    /**
     * Each call creates its own executor, so calling refresh several times schedules several
     * separate delayed runs.
     */
    private fun scheduleRefresh(eventId: String?, activity: FragmentActivity?, mAuthModel: AuthModel?, refreshLayout: SwipeRefreshLayout?) {
        if (eventId == null || activity == null || mAuthModel == null || refreshLayout == null) {
            return
        }
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        // 300000 ms is five minutes. The task runs once, on the executor's thread rather than the
        // main thread.
        scheduler.schedule(
            EventRunnable(
                eventId,
                this
            ), 300000L, TimeUnit.MILLISECONDS
        )
        // A ScheduledThreadPoolExecutor still runs delayed tasks that were already queued when it
        // is shut down (its default policy), so the scheduled run still happens, and the thread
        // stops afterwards.
        scheduler.shutdown()
    }

    fun removePlayerRegistration(
        activity: FragmentActivity?,
        authModel: AuthModel,
        currentEvent: HostFlowObject?,
        position: Int
    ) {
        // An event id of zero is handled the same as having no event.
        if(activity == null || currentEvent == null || currentEvent.eventObject.eventId.toInt() == 0){
            Logger.warn("Tried to remove a player without an event. How did this happen???")
            return
        }
        val localList = players.value
        // Only sends the unregister request when the position is inside the list. The local entry
        // is not removed here, and the result of the request is not observed.
        if(localList != null && localList.size > position){
            val tournamentApi = TournamentApi2()
            tournamentApi.unregisterPlayer(
                activity.application,
                authModel,
                currentEvent.eventObject.eventId,
                localList[position].registrationId.toString()
            )
        }
    }

    /**
     * A null count leaves the list unchanged. A null or empty list is replaced by a new
     * synchronized list holding count entries, each created with 0 as its second argument.
     */
    fun setPlayerCount(count: Int?, mAuthModel: AuthModel?) {
        if (count == null) {
            return
        }

        val currentList = players.value
        if (currentList.isNullOrEmpty()) {
            // Create a new synchronized list and populate it
            val newList = Collections.synchronizedList(mutableListOf<PlayerViewModel>())
            for (i in 0 until count) {
                val newPlayer = PlayerUtils.createPlayerViewModel(i, 0 ,mAuthModel)
                newList.add(newPlayer)
            }
            players.value = newList
        } else {
            // Add to existing list and update LiveData
            for (i in 0 until count) {
                // currentList.size grows as each entry is added, so a list of 3 with count 2
                // produces calls with (0, 3) and then (1, 4).
                val newPlayer = PlayerUtils.createPlayerViewModel(i, currentList.size ,mAuthModel)
                currentList.add(newPlayer)
            }
            players.value = currentList  // Trigger observer update
        }
    }

    // Adds a registered player to the player list.
    // If the player is not already in the list, it is added.
    fun addRegisteredPlayer(playerRegistered: PlayerRegisteredSubscription.PlayerRegistered?) {
        if(playerRegistered != null) {
            // The subscription may deliver from a background thread, so the work is posted to the
            // main looper, where assigning players.value is allowed.
            Handler(Looper.getMainLooper()).post {
            var localList = players.value
            val currentEvent = getCurrentEvent()
            val isTeamEvent = currentEvent?.eventObject?.isOnline ?: false
            val personaId = playerRegistered.addedPlayer.registration.personaId ?: ""

            // Ignore duplicate entries for the same persona
            if (PlayerUtils.containsPersonaId(localList, personaId)) {
                return@post
            }

            val registrationInfo = playerRegistered.addedPlayer.registration
            // A null or empty list is replaced by a new synchronized list, so any old empty
            // instance is dropped.
            if (localList.isNullOrEmpty()) {
                localList = Collections.synchronizedList(mutableListOf<PlayerViewModel>())
            }

            localList?.add(
                PlayerViewModel(
                    PlayerNameFormatter().formatRegistrationPlayer(isTeamEvent, registrationInfo),
                    registrationInfo.firstName ?: "",
                    registrationInfo.lastName ?: "",
                    registrationInfo.personaId
                )
            )

            players.value = localList
            }
        }
    }

    /**
     * Builds the subtitle and also writes games-to-win, the format name and the pairing type into
     * the ConfigRepository. It returns without changing anything when there is no current event or
     * no gameStateV2Object.
     */
    fun logEventInfo(activity: Activity, tournamentStartModel: ConfigRepository) {
        val currentEvent = getCurrentEvent() ?: return
        val gameState = currentEvent.gameStateV2Object ?: return

        val maxWins = gameState.gamesToWin
        tournamentStartModel.setGamesToWin(maxWins)
        currentEvent.eventObject.eventFormat
        tournamentStartModel.setFormatName(currentEvent.eventObject.eventFormat.name)
        tournamentStartModel.pairingType =
            PairingType.fromRawValue(currentEvent.eventObject.pairingType)

        // The timer label depends only on the repository's isTimerEnabled flag.
        val roundTimer =
            if (tournamentStartModel.isTimerEnabled)
                activity.resources.getString(R.string.fifty_minutes_round_timer)
            else
                activity.resources.getString(R.string.unlimited_round_timer)

        // Only a gamesToWin of 2 gives the best-of-3 label; 1, 3 or any other value gives
        // best-of-1.
        val gameOfQuestionId =
            if (maxWins == 2)
                activity.resources.getString(R.string.best_of_3_lc)
            else
                activity.resources.getString(R.string.best_of_1_lc)

        // The deckbuilding check runs last, so an event with both the draft and the deckbuilding
        // flags set ends up with the sealed deck label.
        var draftMode = activity.resources.getString(R.string.constructed)
        if (currentEvent.eventObject.eventFormat.includesDraft) {
            draftMode = activity.resources.getString(R.string.draft_button)
        }
        if (currentEvent.eventObject.eventFormat.includesDeckbuilding) {
            draftMode = activity.resources.getString(R.string.sealed_deck)
        }

        var tournamentStyle = activity.resources.getString(R.string.swiss)

        // Single elimination is chosen when the event's raw pairing type contains the raw value,
        // or when the pairing type just stored in the repository matches it by its string form.
        if( (currentEvent.eventObject.pairingType
                .contains(PairingType.SINGLE_ELIMINATION.rawValue) ||
                        tournamentStartModel.pairingType != null &&
                        tournamentStartModel.pairingType
                            .toString() == PairingType.SINGLE_ELIMINATION.toString())
        ){

            tournamentStyle = activity.resources.getString(R.string.single_elim)
        }

        // The result looks like "Event: <mode>, <games>, <style>, <timer>", with each part taken
        // from the string resources chosen above.
        val eventDesc = "Event: $draftMode, $gameOfQuestionId, $tournamentStyle, $roundTimer"

        subtitleText.value = eventDesc
    }

    /**
     * loadingIndicatorVisibility is not touched here.
     */
    fun resetCounts() {
        this.maxPlayers.value = 8
        this.defaultPlayers.value = 8
        this.minPlayers.value = 8
    }

    fun loadPlayers(mAuthModel: AuthModel?, activity: FragmentActivity?, refreshLayout: SwipeRefreshLayout?) {
        // The event id comes from AppState, not from a parameter.
        val eventId = AppState.eventId.value

        // Any missing input, or an event id of "0", leaves the list unchanged and hides the
        // loading indicator.
        if(mAuthModel == null || eventId == null || eventId == "0" || activity == null || refreshLayout == null){
            loadingIndicatorVisibility.postValue(View.GONE)
            return
        }

        val tournamentApi = TournamentApi2()
        // The fetch runs asynchronously; its callbacks use postValue, so they may run on any
        // thread.
        tournamentApi.fetchEventTeamsList(
            eventId,
            mAuthModel,
            activity.application,
            object : TeamListCallback {
                // A null list leaves players unchanged. Otherwise a new list replaces the old one
                // completely, so local entries that were never registered are dropped.
                override fun onSuccess(list: List<Registration>?) {
                    if(list != null) {
                        val registrationList =
                            Collections.synchronizedList(mutableListOf<PlayerViewModel>())
                        val registeredPlayerList = list.toMutableList()

                        val formatter = PlayerNameFormatter()
                        val registrationInfo = getCurrentEvent()?.eventObject
                        val isTeamEvent = registrationInfo?.isOnline ?: false

                        // Persona appears first
                        for(index in registeredPlayerList.indices){
                            // First pass: only the registration whose persona id equals the
                            // signed-in player's persona id. If the server returns [B, Me, C], the
                            // result is [Me, B, C].
                            if( (registeredPlayerList[index].personaId != null) &&
                                (registeredPlayerList[index].personaId == mAuthModel.player.getPersonaId())
                            ) {

                                val playerData = PlayerViewModel(
                                    formatter.formatRegistrationPlayer(isTeamEvent, registeredPlayerList[index]),
                                    registeredPlayerList[index].firstName,
                                    registeredPlayerList[index].lastName,
                                    registeredPlayerList[index].personaId
                                ).apply {
                                    // The stored registrationId is what removePlayerRegistration
                                    // later sends to unregister this entry.
                                    registrationId = registeredPlayerList[index].id.toInt()
                                }

                                registrationList.add(playerData)
                            }
                        }

                        // All others after
                        for(index in registeredPlayerList.indices){
                            // Second pass: every other registration, including those with a null
                            // persona id, in server order.
                            if( (registeredPlayerList[index].personaId == null) ||
                                (registeredPlayerList[index].personaId != mAuthModel.player.getPersonaId())
                            ) {

                                val playerData = PlayerViewModel(
                                    formatter.formatRegistrationPlayer(isTeamEvent, registeredPlayerList[index]),
                                    registeredPlayerList[index].firstName,
                                    registeredPlayerList[index].lastName,
                                    registeredPlayerList[index].personaId
                                ).apply {
                                    registrationId = registeredPlayerList[index].id.toInt()
                                }

                                registrationList.add(playerData)
                            }
                        }
                        // postValue is used because the callback thread is not guaranteed to be
                        // the main thread.
                        players.postValue(registrationList)
                    }
                }


                override fun onFailure(fetchException: Throwable) {
                    refreshLayout.isRefreshing = false
                    loadingIndicatorVisibility.postValue(View.GONE)

                    if (fetchException is NoConnectivityException) {
                        // The connection-lost screen is only swapped in while the activity still
                        // exists. Failures other than NoConnectivityException only stop the refresh
                        // spinner.
                        if (!activity.isDestroyed) {
                            (activity).supportFragmentManager
                                .beginTransaction()
                                .replace(
                                    R.id.fragmentContainerHomeScreen,
                                    ConnectionLostFragment.newInstance(null, null, "NO_RETRY")
                                )
                                .commit()
                        }
                    }
                }
            }
        )
        // This runs right after the fetch is started, before either callback can fire, so the
        // indicator is hidden here whatever the server returns.
        loadingIndicatorVisibility.postValue(View.GONE)
    }

    /**
     * When the application is null or the list is null or empty, nothing is sent and the listener
     * is never called.
     */
    fun registerPlayer(
        app: Application?,
        authModel: AuthModel,
        eventId: String,
        listener: RegisterCallback
    ) {
        val localList = players.value

        if(app == null || localList.isNullOrEmpty()){
            return
        }
        // The newest entry is the one registered. When the reply arrives, each callback patches
        // the newest entry that still matches it, not whatever is last in the list.
        val playerViewModel = localList[localList.size - 1]
        val playerModel = PlayerUtils.toRegisteredDto(playerViewModel)

        // With a persona id, the existing registration is looked up by that id. Without one, the
        // player is registered under the first and last name joined by joinNames.
        if(!playerModel.getPersonaId().equals("", ignoreCase = true)){
            TournamentApi2().fetchRegistration(
                app,
                authModel,
                eventId,
                playerModel.getPersonaId(),
                createRegisterCallback(playerModel, listener)
            )
        }else{
            TournamentApi2().registerPlayer(
                app,
                authModel,
                eventId,
                getFullName(playerModel),
                "",
                createLookupCallback(playerModel, listener)
            )
        }
    }

    /**
     * Whenever onResult is called, the listener gets onSuccess(true), even if the result is null
     * or no name matches. Only onError reports a failure.
     */
    private fun createLookupCallback(
        playerModel: RegisteredPlayerDto,
        listener: RegisterCallback
    ): PlayerLookupCallback {
        return object : PlayerLookupCallback {
            override fun onResult(result: RegisterPlayers?) {
                if(result != null){
                    val registeredPlayers = result.registeredPlayers
                    if(registeredPlayers != null){
                        val formatter = PlayerNameFormatter()

                        val registrationInfo = getCurrentEvent()?.eventObject
                        val isTeamEvent = registrationInfo?.isOnline ?: false

                        for(playerRegistration in registeredPlayers){
                            val registrationInfo = playerRegistration.component2()
                            val firstName = registrationInfo.firstName

                            // Matches on the returned first name against the formatted local name,
                            // ignoring case. If several registrations match, each overwrites the
                            // newest entry still carrying that name in turn.
                            if(firstName != null && firstName.equals(formatter.formatDtoPlayer(isTeamEvent, false, playerModel), ignoreCase = true)){
                                val localList = players.value
                                val entry = localList?.lastOrNull {
                                    formatter.formatDtoPlayer(isTeamEvent, false, PlayerUtils.toRegisteredDto(it)).equals(firstName, ignoreCase = true)
                                }

                                if(localList != null && entry != null){
                                    // A null persona id from the server is stored as a fixed
                                    // placeholder text instead of null.
                                    entry.setPersonaId(registrationInfo.personaId ?: "null Persona Id")
                                    entry.setDisplayName(formatter.formatRegistrationPlayer(isTeamEvent, registrationInfo))
                                    entry.registrationId = registrationInfo.id.toInt()

                                    // The same list instance is posted again. LiveData merges
                                    // several posts made before the main thread runs into the last
                                    // one.
                                    players.postValue(localList)
                                }
                            }
                        }
                    }
                }

                listener.onSuccess(true)
            }

            override fun onError() {
                listener.onFailure(Exception("Failed to Register"))
            }
        }
    }

    /**
     * Matching ignores case, so a local persona id "abc" finds a server "ABC", and setPersonaId
     * then stores the server's casing "ABC".
     */
    private fun createRegisterCallback(
        playerModel: RegisteredPlayerDto,
        listener: RegisterCallback
    ): EventCallback {
        return object : EventCallback {
            override fun onResult(result: RegisterPlayers?) {
                if(result != null) {
                    val registeredPlayers = result.registeredPlayers
                    if(registeredPlayers != null) {
                        val eventModel = getCurrentEvent()
                        val isTeamEvent = eventModel != null && eventModel.eventObject.isOnline

                        for(playerRegistration in registeredPlayers){
                            val registrationInfo = playerRegistration.registration
                            val personId = registrationInfo.personaId

                            // Only a registration whose persona id equals the requested one,
                            // ignoring case, updates the newest entry carrying that persona id.
                            if(personId != null && personId.equals(playerModel.getPersonaId(), true)){
                                val localList = players.value
                                val entry = localList?.lastOrNull { it.getPersonaId().equals(personId, true) }

                                if(localList != null && entry != null){
                                    entry.setPersonaId(personId)
                                    entry.setDisplayName(PlayerNameFormatter().formatRegistrationPlayer(isTeamEvent, registrationInfo))
                                    entry.registrationId = registrationInfo.id.toInt()

                                    players.postValue(localList)
                                }
                            }

                        }
                    }
                }

                // onSuccess(true) is reported whether or not any entry was updated.
                listener.onSuccess(true)
            }

            override fun onError() {
                listener.onFailure(Exception("Failed to Register"))
            }
        }
    }

    /**
     * Reads the session's current value on each call, so each caller sees the event as it is at
     * that moment; the result is null when none is set.
     */
    private fun getCurrentEvent(): HostFlowObject? {
        val currentEvent = SessionStore.hostFlow
        val currentValue = currentEvent.value
        return currentValue
    }

    private fun getFullName(player: RegisteredPlayerDto): String {
        return joinNames(player.getFirstName(), player.getLastName())
    }

    /**
     * ("Ann", "Lee") gives "Ann Lee", ("Ann", null) gives "Ann", (null, "Lee") gives "Lee", and
     * two missing names give an empty result.
     */
    private fun joinNames(first: String?, last: String?): String = buildString {
        if (!first.isNullOrEmpty()) append(first)
        if (!first.isNullOrEmpty() && !last.isNullOrEmpty() && !last.equals("",true) ) append(" ")
        if (!last.isNullOrEmpty()) append(last)
    }
    /**
     * Checks the whole text again after every change, using the same valid and invalid display as
     * handleFocusChange.
     */
    class PlayerNameWatcher(
        private val adapter: PlayerListAdapter,
        private val isTeamEvent: Boolean,
        private val errorIcon: ImageView,
        private val container: ConstraintLayout
    ) : TextWatcher{
        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            if (!adapter.isValidNewName(isTeamEvent, charSequence.toString())) {
                errorIcon.visibility = View.VISIBLE
                container.background = adapter.invalidBackground
            } else {
                errorIcon.visibility = View.GONE
                container.background = adapter.highlightBackground
            }
        }

        override fun afterTextChanged(editable: Editable) = Unit
    }

    /**
     * These helpers take the view model as an argument. Being inside the class, they can call its
     * private addPlayer.
     */
    companion object {

        /**
         * A name is added only when it is both valid and non-empty. Clearing the input afterwards
         * fires the watcher again with the empty text.
         */
        private fun handleAddClick(
            adapter: PlayerListAdapter,
            isTeamEvent: Boolean,
            nameInput: EditText,
            viewModel: PlayerListViewModel,
            addButton: View
        ) {
            val isValidNewName = adapter.isValidNewName(isTeamEvent, nameInput.text.toString())

            val hasInput = nameInput.text.length > 0

            if (isValidNewName && hasInput) {
                Logger.info("Add Player : %s", nameInput.text)
                viewModel.addPlayer(
                    nameInput.text.toString(),
                    false
                )
                nameInput.setText("")
            }
        }

        /**
         * The keyboard is shown only when the field gains focus and the adapter's hostEvent has an
         * activity. It is hidden when focus is lost, and nothing happens when the adapter has no
         * fragment.
         */
        private fun handleFocusChange(
            adapter: PlayerListAdapter,
            isTeamEvent: Boolean,
            nameInput: EditText,
            errorIcon: ImageView,
            container: ConstraintLayout,
            focusedView: View,
            hasFocus: Boolean
        ) {
            val isValidNewName =
                adapter.isValidNewName(
                    isTeamEvent,
                    nameInput.text.toString()
                )

            if (!isValidNewName) {
                errorIcon.visibility = View.VISIBLE
                container.background = adapter.invalidBackground
            } else {
                errorIcon.visibility = View.GONE
                container.background = adapter.highlightBackground
            }

            adapter.fragment?.let { fragment ->
                if (hasFocus) {
                    if (adapter.hostEvent?.activity != null) {
                        adapter.showKeyboard(fragment, focusedView)
                    }
                } else {
                    adapter.hideKeyboard(fragment)
                }
            }
        }

        /**
         * Returning true marks the action as handled. A repeated call after a successful add finds
         * the input cleared, so it adds nothing.
         */
        private fun handleEditorAction(
            addButton: Button,
            textView: TextView?,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            addButton.performClick()
            return true
        }
    }
}
