/*
 * Shows favorite stores in a RecyclerView whose first row is a fixed header layout and whose other
 * rows each show one store. The list, fragment manager and result listener are set once in the
 * constructor and passed to every holder's bind. getItemViewType gives the header type to position
 * 0 only, and onCreateViewHolder inflates the matching layout. Store rows report a tap on their
 * background through the listener's onSuccess, and their icons open a dialog or a bottom sheet
 * through the given fragment manager.
 */
package playerprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavoriteStoreFirstItemBinding
import app.databinding.FavoriteStoreItemBinding
import app.resources2.ResultListener
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.fragments.playerprofile.FavoriteStore
import playerprofile.AnalyticsEventLogger.ActionSource
import playerprofile.AnalyticsEventLogger.ScreenLocation

/**
 * getItemCount counts every element, but the element at index 0 is bound to the header holder,
 * which ignores it, so that store is never shown.
 */
class FavoriteStoreAdapter(
    private val list: List<FavoriteStore>,
    private val supportFragmentManager: androidx.fragment.app.FragmentManager,
    private val listener: ResultListener<FavoriteStore>
) : RecyclerView.Adapter<FavoriteStoreAdapter.FavoriteStoreHolder>() {

    companion object Factory {

        const val TYPE_ITEM = 0

        const val TYPE_EMPTY_ITEM = 1
    }

    /**
     * Header row at position 0: its layout is static, so bind does nothing with the store, manager
     * or listener.
     */
    class EmptyStoreHolder(private val binding: FavoriteStoreFirstItemBinding) :
        FavoriteStoreHolder(binding.root) {

        override fun bind(
            item: FavoriteStore,
            supportFragmentManager: androidx.fragment.app.FragmentManager,
            listener: ResultListener<FavoriteStore>
        ) {
            // nothing to update.
        }
    }

    class FavoriteStoreItemHolder(private val binding: FavoriteStoreItemBinding) :
        FavoriteStoreHolder(binding.root) {

        /**
         * onSuccess(store) is the only signal this adapter sends out; the listener decides what a
         * tapped store means, such as removing it.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onRemoveClicked(listener: ResultListener<FavoriteStore>, store: FavoriteStore, view: View) {
            listener.onSuccess(store)
        }

        /**
         * The dialog receives only the storeId plus the source and location tags; the "StoreModal"
         * tag lets the fragment manager find the dialog later.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onStoreInfoClicked(store: FavoriteStore, fragmentManager: androidx.fragment.app.FragmentManager, view: View) {
            FavoriteStoreDialog.newInstance(
                    store.storeId,
                    ActionSource.LIST_BUTTON,
                    ScreenLocation.PROFILE
            ).show(fragmentManager, "StoreModal")
        }

        /**
         * show(transaction, tag) adds the sheet and commits this transaction, so the custom slide
         * animations apply to that change.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onStoreDialogClicked(fragmentManager: androidx.fragment.app.FragmentManager, store: FavoriteStore, view: View) {

            //Create FragmentTransaction to work with fragments.
            val transaction = fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end)

            FavoriteStoreBottomSheet.newInstance(store, location = ScreenLocation.PROFILE).show(transaction, "dialog")
        }

        override fun bind(
            item: FavoriteStore,
            supportFragmentManager: androidx.fragment.app.FragmentManager,
            listener: ResultListener<FavoriteStore>
        ) {
            binding.storeTitle.text = item.storeName
            binding.storeLocation.text = item.storeLocation
            // The store is marked as a favorite and the filled heart should be shown.
            binding.heartIcon.isSelected = true

            // Each bind replaces all three click handlers, so a recycled holder always acts on the
            // store it currently shows.
            binding.backgroundContainerImage.setOnClickListener { onRemoveClicked(listener, item, it) }
            binding.heartIcon.setOnClickListener { onStoreInfoClicked(item, supportFragmentManager, it) }
            binding.menuSelectorIcon.setOnClickListener { onStoreDialogClicked(supportFragmentManager, item, it) }
        }
    }

    /**
     * viewBinding is the inflated root view that RecyclerView recycles.
     */
    abstract class FavoriteStoreHolder(private val viewBinding: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(viewBinding) {

        abstract fun bind(
            item: FavoriteStore,
            supportFragmentManager: androidx.fragment.app.FragmentManager,
            listener: ResultListener<FavoriteStore>
        )
    }

    override fun getItemCount(): Int = list.count()

    /**
     * With four stores, position 0 is the header and positions 1 to 3 are store rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_EMPTY_ITEM
        } else {
            TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: FavoriteStoreHolder, position: Int) =
        bindItem(holder, position)

    /**
     * bind receives the same fragment manager and listener for every row; only the store changes.
     */
    fun bindItem(holder: FavoriteStoreHolder, position: Int) =
        holder.bind(list[position], supportFragmentManager, listener)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteStoreHolder {
        return if (viewType == TYPE_EMPTY_ITEM) {
            val binding = FavoriteStoreFirstItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmptyStoreHolder(binding)
        } else {
            val binding = FavoriteStoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FavoriteStoreItemHolder(binding)
        }
    }
}
