/*
 * Shows a host's registered players as numbered rows, styles each row valid or invalid, and
 * enables the event's start button. Entries arrive as an untyped list and are cast per use to
 * RegisteredPlayerDto, PlayerViewModel or PlayerDto. Every holder created is kept in viewHolders
 * so updateValidity can restyle rows outside of binding. The constructor and updatePlayers both
 * run updateValidity, which calls PlayerUtils.validatePlayers and then
 * hostEvent.updateStartButton. Drop clicks go to the listener and then force a full rebind.
 */
package app.review

import app.resources.DrawableLoader
import app.auth.AuthModel
import app.eventjoin.HostFlowObject
import app.hostevent.HostEventFragment
import app.navigation.SessionStore
import app.players.PlayerListener
import app.players.PlayerUtils
import app.players.PlayerViewModel
import app.shared.PlayerNameFormatter
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.EventReservationService.RegisteredPlayerDto
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import logging.Logger

class PlayerListAdapter(fragment: FragmentActivity?,
        playerViewModelListPassed: List<*>,
        hostEvent: HostEventFragment,
        authModel: AuthModel,
        listener: PlayerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var fragment: FragmentActivity? = null
        private set
    var playerViewModels: List<RegisteredPlayerDto?>? = null
        private set
    var hostEvent: HostEventFragment? = null
        private set
    private var authModel: AuthModel? = null
    val listener: PlayerListener
    var validBackground: Drawable? = null
        private set
    var invalidBackground: Drawable? = null
        private set
    private var navyTextColor = 0
    var whiteTextColor = 0
        private set
    private var invalidTextColor = 0
    /**
     * Holders from onCreateViewHolder, kept so updateValidity can restyle them; cleared only when
     * updatePlayers replaces the list.
     */
    private var viewHolders: MutableList<BasePlayerViewHolder> = ArrayList()
    var highlightBackground: Drawable? = null
        private set

    init {
        this.fragment = fragment
        // Entries are not checked here; later code casts each entry as it is used.
        this.playerViewModels = playerViewModelListPassed as? List<RegisteredPlayerDto?>
        this.authModel = authModel
        this.hostEvent = hostEvent
        this.listener = listener
        // With no activity or resources, the backgrounds stay null and the colours stay 0.
        fragment?.resources?.let { res ->
            invalidBackground = DrawableLoader.getDrawable(res, R.drawable.red_background_grey_border, null)
            validBackground = DrawableLoader.getDrawable(res, R.drawable.navy_background_grey_border, null)
            highlightBackground = DrawableLoader.getDrawable(res, R.drawable.light_blue_background_grey_border, null)
            navyTextColor = DrawableLoader.getColor(res, R.color.navy, null)
            whiteTextColor = DrawableLoader.getColor(res, R.color.white, null)
            // Invalid rows use navy numbers, against white for valid ones.
            invalidTextColor = navyTextColor
        }
        // Do a first pass validation
        updateValidity()
    }
    /**
     * A null list yields zero rows.
     */
    override fun getItemCount(): Int {
        playerViewModels?.let {
            return it.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only creates PlayerViewHolder instances.
        bindHolder(holder as PlayerListAdapter.BasePlayerViewHolder, i)
    }

    fun bindHolder(holder: BasePlayerViewHolder, i: Int) {
        holder.bind(this, holder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BasePlayerViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_player_list, parent, false)
        val playerViewHolder: BasePlayerViewHolder = PlayerViewHolder(view)
        // Every holder is recorded, including ones RecyclerView later recycles.
        viewHolders.add(playerViewHolder)

        return playerViewHolder
    }

    abstract class BasePlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var playerRowLayout: ConstraintLayout? = itemView.findViewById(R.id.playerListView)
            private set
        var playerNameView: TextView? = itemView.findViewById(R.id.playerName)
            private set
        var playerNumberView: TextView? = itemView.findViewById(R.id.playerNumber)
            private set
        var duplicateWarningIcon: ImageView? = itemView.findViewById(R.id.duplicateWarningIcon)
            private set
        var removePlayerButton: ImageButton? = itemView.findViewById(R.id.removePlayerButton)
            private set
        var player: PlayerViewModel? = null
        /**
         * Read from SessionStore on each access, so it reflects the current host flow.
         */
        val session: HostFlowObject?
            get() = SessionStore.hostFlow.value as HostFlowObject?

        abstract fun bind(playerRecyclerAdapterKotlin: PlayerListAdapter, viewHolder: BasePlayerViewHolder, i: Int)
    }

    class PlayerViewHolder(itemView: View) : BasePlayerViewHolder(itemView) {
        override fun bind(playerRecyclerAdapterKotlin: PlayerListAdapter, viewHolder: BasePlayerViewHolder, i: Int) {
            val holder = viewHolder as PlayerViewHolder

            // Get the latest list from the adapter
            val latestPlayerList: List<*>? = playerRecyclerAdapterKotlin.playerViewModels

            // Set the model from the latest list on the holder
            holder.player = latestPlayerList?.get(i) as PlayerViewModel?

            val playerNumberText = (i + 1).toString()
            // Rows are numbered from 1, so position 0 shows "1".
            holder.playerNumberView?.text = playerNumberText
            val session = holder.session
            val formatter = PlayerNameFormatter()
            // The online flag defaults to false when there is no session or event.
            val playerNameText = formatter.formatDtoPlayer(
                session?.eventObject?.isOnline ?: false, false,
                holder.player as PlayerDto?
            )
            holder.playerNameView?.text = playerNameText

            // Gives each row a stable label, such as "cell-1" for the first row.
            holder.playerNameView?.contentDescription = "cell-" + (i + 1)

            // Default positive styling
            holder.playerRowLayout?.background = playerRecyclerAdapterKotlin.validBackground
            // The handler returns false, so touches still reach the row's other handlers.
            holder.playerRowLayout?.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
                onCellTouch(
                    playerRecyclerAdapterKotlin, view,
                    motionEvent
                )
            }
            holder.duplicateWarningIcon?.visibility = View.INVISIBLE
            holder.playerNumberView?.setTextColor(playerRecyclerAdapterKotlin.whiteTextColor)

            // drop icon
            holder.removePlayerButton?.visibility = View.VISIBLE
            // Position i is captured at bind time; the full refresh after a drop rebinds rows so
            // the captured positions stay current.
            holder.removePlayerButton?.setOnClickListener { v: View ->
                onDropClick(
                    holder,
                    playerRecyclerAdapterKotlin, i, v
                )
            }

            var overrideStyle = false
            // Only an explicit false marks the row invalid; a null isValid or a null player leaves
            // it styled as valid.
            if ((holder.player as RegisteredPlayerDto?)?.isValid == false) {
                overrideStyle = true
                playerRecyclerAdapterKotlin.markHolderInvalid(holder)
            }

            if (!overrideStyle) {
                playerRecyclerAdapterKotlin.markHolderValid(holder)
            }
        }

        companion object {
            private fun onCellTouch(playerRecyclerAdapter: PlayerListAdapter, view: View?, motionEvent: MotionEvent): Boolean {
                // The keyboard is hidden only while the host fragment is attached to an activity.
                if (playerRecyclerAdapter.hostEvent?.activity != null) {
                    playerRecyclerAdapter.fragment?.let { playerRecyclerAdapter.hideKeyboard(it) }
                }
                return false
            }

            /**
             * Removes the registration and then the player at the same position, both through the
             * listener, then redraws every row.
             */
            private fun onDropClick(holder: PlayerViewHolder, playerRecyclerAdapter: PlayerListAdapter, i: Int, v: View) {
                Logger.appLogger.log("Drop Player: %s", holder.playerNameView?.text)
                playerRecyclerAdapter.listener.removePlayerRegistration(i)
                playerRecyclerAdapter.listener.removePlayer(i)
                if (playerRecyclerAdapter.hostEvent?.activity != null) {
                    playerRecyclerAdapter.fragment?.let { playerRecyclerAdapter.hideKeyboard(it) }
                }
                playerRecyclerAdapter.notifyDataSetChanged()
            }
        }


    }

    /**
     * The list is replaced only when the names differ. A list with the same first names in the
     * same order is ignored, even if other fields changed. Either way the list is validated again.
     */
    fun updatePlayers(playerViewModelList: List<*>) {
        // Holders are dropped because notifyDataSetChanged rebinds rows and new holders get
        // registered again.
        if (!hasSameNames(playerViewModelList)) {
            playerViewModels = playerViewModelList as? List<RegisteredPlayerDto?>
            viewHolders.clear()
            notifyDataSetChanged()
        }
        updateValidity()
    }

    /**
     * Matches when the sizes agree and each position has the same first name. For example, [Ann,
     * Bo] against [Ann, Bob] differs at index 1. When no list is held yet, any input counts as a
     * match.
     */
    private fun hasSameNames(playerList: List<*>): Boolean {
        if (playerViewModels == null) {
            return true
        }
        if (playerList.size != playerViewModels!!.size) {
            return false
        }
        for (i in playerViewModels!!.indices) {
            if ((playerList[i] as PlayerViewModel).getFirstName() != (playerViewModels!![i] as PlayerViewModel).getFirstName()) {
                return false
            }
        }
        return true
    }

    /**
     * Nothing to hide when no view has focus; the focused view's window token is used.
     */
    fun hideKeyboard(activity: Activity) {
        if (activity.currentFocus == null) {
            return
        }
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        activity.currentFocus?.let { inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /**
     * Shows the keyboard for the given view, but only while some view in the activity has focus.
     */
    fun showKeyboard(activity: Activity, view: View?) {
        if (activity.currentFocus == null) {
            return
        }
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, 0)
    }

    /**
     * Rejects a name that matches an existing player's formatted name regardless of case, so
     * "alex" clashes with "Alex". It also rejects a non-empty name made only of characters at or
     * below a space. An empty string passes.
     */
    fun isValidNewName(isOnline: Boolean, newPlayerName: String): Boolean {
        playerViewModels?.let {
            for (i in it.indices) {
                if (PlayerNameFormatter().formatDtoPlayer(isOnline, false, it[i] as PlayerDto?).equals(newPlayerName, ignoreCase = true)) {
                    return false
                }
            }
        }
        // Trims characters at or below a space from both ends. For "  ab ", start stops at 2 and
        // end at 3, giving "ab".
        var start = 0
        var startedText = false
        var end = newPlayerName.length - 1
        while (start <= end) {
            val trimChar: Boolean = newPlayerName[if (!startedText) start else end] <= ' '
            if (!startedText) {
                if (!trimChar) {
                    startedText = true
                } else {
                    start++
                }
            } else {
                if (!trimChar) {
                    break
                }
                end--
            }
        }
        // A blank but non-empty input leaves start past end, so the subsequence is empty.
        if (newPlayerName.subSequence(start, end + 1).toString().length == 0
                && newPlayerName.isNotEmpty()
        ) {
            return false
        }
        return true
    }

    /**
     * Validates the list using the session's online flag, then reads each tracked holder's isValid
     * to restyle rows and decide the start button.
     */
    private fun updateValidity() {
        val session = SessionStore.hostFlow.value as HostFlowObject?
        playerViewModels?.let {
            PlayerUtils.validatePlayers(session?.eventObject?.isOnline ?: false, it)
        }
        var allValid = true
        // Only holders created since the last list replacement are examined; with none, allValid
        // stays true before the count check.
        for (i in viewHolders.indices) {
            // Holders whose layout lacks the row view are skipped.
            if (viewHolders[i].playerRowLayout != null) {
                var overrideStyle = false
                val isValid = (viewHolders[i].player as RegisteredPlayerDto?)?.isValid
                if (isValid != null && !isValid) {
                    overrideStyle = true
                    markHolderInvalid(viewHolders[i])
                    allValid = false
                }
                if (!overrideStyle) {
                    markHolderValid(viewHolders[i])
                }
            }
        }
        // Starting needs 3 to 16 players: 2 or 17 players disables the button even when every row
        // is valid.
        if (itemCount <= 2 || itemCount > 16) allValid = false
        // Skipped when no host fragment is set.
        hostEvent?.updateStartButton(allValid)
    }

    /**
     * Shows the warning icon and switches to the invalid background and navy numbers;
     * markHolderValid reverses all three.
     */
    private fun markHolderInvalid(holder: BasePlayerViewHolder) {
        holder.playerRowLayout?.background = invalidBackground
        holder.duplicateWarningIcon?.visibility = View.VISIBLE
        holder.playerNumberView?.setTextColor(invalidTextColor)
    }

    private fun markHolderValid(holder: BasePlayerViewHolder) {
        holder.playerRowLayout?.background = validBackground
        holder.duplicateWarningIcon?.visibility = View.INVISIBLE
        holder.playerNumberView?.setTextColor(whiteTextColor)
    }

}
