/*
 * Shows a bottom-sheet menu of actions for one favorite store: remove it from favorites, toggle
 * its notifications, or open its details. newInstance writes the store as JSON and the screen
 * location as its enum name into the arguments. onViewCreated parses the store back and passes it
 * to MenuAdapter together with the rows from buildMenuItems. Each row click goes to
 * handleItemClick, which logs analytics, calls the dialog, repository or navigator, and then
 * dismisses the sheet. The binding exists only between onCreateView and onDestroyView, and tracker
 * is injected in onAttach before any click can be handled.
 */
package playerprofile

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.billing.RemoteConfigManager
import app.databinding.FavoriteStoreItemListDialogBinding
import app.databinding.FavoriteStoreItemListDialogItemBinding
import app.storelocator.LoadingSpinnerFragment
import app.storelocator.MapState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStoreItem
import javax.inject.Inject

class FavoriteStoreBottomSheet : BottomSheetDialogFragment() {

    /**
     * Injected in onAttach and passed as the auth argument to every analytics call, repository
     * call and store navigation in handleItemClick.
     */
    @Inject lateinit var tracker: AuthModel

    /**
     * Non-null only between onCreateView and onDestroyView; it is cleared there so the sheet keeps
     * no reference to a destroyed view.
     */
    private var binding: FavoriteStoreItemListDialogBinding? = null

    companion object {
        /**
         * Only the JSON string and the enum name go into the Bundle, so after recreation the sheet
         * works on a parsed copy of the store, not the caller's object; handleItemClick turns the
         * name back into an enum with valueOf.
         */
        fun newInstance(
            store: FavoriteStore,
            location: AnalyticsEventLogger.ScreenLocation,
        ): FavoriteStoreBottomSheet {
            val fragment = FavoriteStoreBottomSheet()

            val args = Bundle().apply {
                putString("store", Gson().toJson(store))
                putString("location", location.name)
            }

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Rebuilds the FavoriteStore from the JSON written by newInstance. Gson returns a new object
     * on each call, so onViewCreated parses once and the adapter shares that single instance with
     * every row.
     */
    private fun parseStore(raw: String): FavoriteStore {
        val parsedStore = Gson().fromJson(raw, FavoriteStore::class.java)
        return parsedStore
    }

    /**
     * Called from the show listener set in onCreateDialog, so the styling runs after the sheet's
     * views exist.
     */
    private fun onShowListener(dialogInterface: DialogInterface) {
        applyTransparentSheet(dialogInterface)
    }

    /**
     * Makes the sheet container transparent and lowers the window dim to 0.25. If no view with the
     * design_bottom_sheet id is found, neither change is made, including the dim.
     */
    private fun applyTransparentSheet(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT)

            val window = dialog.window
            if (window != null) {
                window.setDimAmount(0.25f)
            }
        }
    }

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; the show
     * listener applies the transparent styling once the dialog appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface -> onShowListener(dialogInterface) }
        return dialog
    }

    /**
     * Injection runs before super.onAttach so that tracker is set before any later lifecycle step
     * reads it.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication)
            .daggerComponent
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FavoriteStoreItemListDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val safeBinding = binding

        if (safeBinding != null) {
            safeBinding.list.layoutManager = LinearLayoutManager(context)
            safeBinding.list.addItemDecoration(ItemDividerDecoration())
            // If the arguments carry no store string, the adapter stays null and the list shows no
            // rows.
            safeBinding.list.adapter = arguments
                ?.getString("store")
                ?.let { MenuAdapter(buildMenuItems(), parseStore(it)) }
        }
    }

    /**
     * The holder and store are the same objects MenuAdapter bound, so changes made here to the row
     * views and to store.notificationsEnabled show in that row at once.
     */
    private fun handleItemClick(
        item: FavoriteStoreItem,
        holder: MenuViewHolder,
        store: FavoriteStore
    ) {
        // Falls back to PROFILE when the arguments hold no location.
        val location = arguments
            ?.getString("location")
            ?.let { AnalyticsEventLogger.ScreenLocation.valueOf(it) }
            ?: AnalyticsEventLogger.ScreenLocation.PROFILE

        when (item.action) {

            StoreActionType.REMOVE_FAVORITE_STORE -> {
                // With no host activity, no confirmation dialog is shown, but the sheet is still
                // dismissed.
                activity?.let { fragmentActivity ->
                    FavoriteStoreDialog.newInstance(
                        store.storeId,
                        AnalyticsEventLogger.ActionSource.OPTION_SHEET,
                        location
                    ).show(fragmentActivity.supportFragmentManager, "StoreModal")
                }

                dismiss()
            }

            StoreActionType.UPDATE_NOTIFICATIONS -> {
                // A selected icon means notifications are on, so this branch turns them off: it
                // clears the icon, sets the flag false, shows alternateTitle, logs an unfollow and
                // disables notifications through the repository.
                if (holder.icon.isSelected) {
                    holder.icon.isSelected = false
                    store.notificationsEnabled = false
                    holder.title.text = item.alternateTitle

                    AnalyticsEventLogger().logStoreUnfollowed(
                        store.storeId, location, tracker, context = holder.itemView.context
                    )

                    FavoriteStoreRepository.disableNotifications(
                        auth = tracker,
                        application = (holder.itemView.context.applicationContext as Application),
                        storeId = store.storeId
                    )
                } else {
                    // Mirror of the branch above: it selects the icon, sets the flag true, shows
                    // item.title, logs a follow and enables notifications through the repository.
                    holder.icon.isSelected = true
                    store.notificationsEnabled = true
                    holder.title.text = item.title

                    AnalyticsEventLogger().logStoreFollowed(
                        store.storeId, location, tracker, context = holder.itemView.context
                    )

                    FavoriteStoreRepository.enableNotifications(
                        auth = tracker,
                        application = (holder.itemView.context.applicationContext as Application),
                        storeId = store.storeId
                    )
                }

                dismiss()
            }

            StoreActionType.VIEW_STORE_DETAILS -> {
                val activity = activity
                // Swaps in the loading spinner before openStore runs; openStore receives the
                // activity even when it is null.
                activity?.let { openHomeScreen(it) }

                AnalyticsEventLogger().logStoreDetailsExpanded(
                    store.storeId, location, tracker, context = holder.itemView.context
                )
                StoreEventNavigator().openStore(tracker, store.storeId, activity, location, null)
                dismiss()
            }
        }
    }

    /**
     * Sets the shared MapState loading flag to true and replaces the content of
     * fragmentContainerHomeScreen with LoadingSpinnerFragment.
     * FavoriteStoreFragment.openHomeScreen performs the same steps.
     */
    private fun openHomeScreen(activity: FragmentActivity) {
        val mapState = MapState
        mapState.loadingLiveData.value = true
        // The spinner takes the profile's place, so the toolbar and drawer the profile hid come back.
        (activity as? NavigationDrawerActivity)?.setDrawerEnabled(true)

        val fragmentManager = activity.supportFragmentManager
        fragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerHomeScreen, LoadingSpinnerFragment())
            .commit()
    }

    /**
     * Each row is built from one entry of items, and every row shares the one store object that
     * handleItemClick changes.
     */
    private inner class MenuAdapter(
        private val items: List<FavoriteStoreItem>,
        private val store: FavoriteStore
    ) : RecyclerView.Adapter<MenuViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            val itemBinding = FavoriteStoreItemListDialogItemBinding.inflate(inflater, parent, false)
            return MenuViewHolder(itemBinding)
        }

        /**
         * The title is set first. For the notifications row, the icon selection and the title are
         * then overridden from store.notificationsEnabled: true gives a selected icon and
         * item.title, false an unselected icon and alternateTitle. Other rows keep item.title.
         */
        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = items[position]
            holder.icon.setImageResource(item.imageRes)

            holder.title.text = item.title
            if(item.action == StoreActionType.UPDATE_NOTIFICATIONS){
                holder.icon.isSelected = store.notificationsEnabled
                holder.title.text = if(store.notificationsEnabled) item.title else item.alternateTitle
            }

            // The listener is replaced on every bind, so a recycled holder acts on the item now at
            // its position.
            holder.container.setOnClickListener { view ->
                handleItemClick(item, holder, store)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Holds the row's title, icon and clickable container so that binding and click handling can
     * reach them directly.
     */
    private inner class MenuViewHolder(binding: FavoriteStoreItemListDialogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val title: TextView = binding.text
        val icon: ImageView = binding.icon
        val container: ConstraintLayout = binding.container
    }

    /**
     * Builds the rows in a fixed order: remove, then notifications only when
     * storeNotificationFeatureFlag is on in the remote config, then store details. Rows with no
     * second state get an empty alternateTitle. Example: with the flag off the list is [remove,
     * details], so the adapter shows two rows.
     */
    private fun buildMenuItems(): List<FavoriteStoreItem> {

        val list = ArrayList<FavoriteStoreItem>()

        list.add(FavoriteStoreItem(
            R.drawable.remove_from_favorites_icon, getString(R.string.remove_from_favorites_list), "", StoreActionType.REMOVE_FAVORITE_STORE))
        if(RemoteConfigManager().loadRemoteConfigValues().storeNotificationFeatureFlag) {
            list.add(
                FavoriteStoreItem(
                    R.drawable.favorite_store_notifications_selector, getString(R.string.mute_notifications_text), getString(
                        R.string.unmute_notifications), StoreActionType.UPDATE_NOTIFICATIONS)
            )
        }
        list.add(FavoriteStoreItem(
            R.drawable.store_details_icon, getString(R.string.store_detail_page), "", StoreActionType.VIEW_STORE_DETAILS))

        return list
    }
}
