/*
 * Backs a RecyclerView of Store query results. Each holder wraps a StoreRecyclerItem, which
 * inflates the row and does all the binding. The listener, account and fragment manager are passed
 * unchanged to every row. The adapter uses the list given to its constructor as its own storage,
 * so setItems replaces that list's contents in place.
 */
package app.storelocator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.graphql.operations.StoreByLocationQuery.Store

class StoreAdapter(
    list: MutableList<Store>,
    private val listener: EventActionListener,
    private val account: AuthModel?,
    private val fragmentManager: FragmentManager?
) : RecyclerView.Adapter<StoreAdapter.StoreViewHolder>() {

    /**
     * Aliases the constructor's list rather than copying it, so changes made elsewhere to that
     * list appear here.
     */
    private val items: MutableList<Store> = list

    fun setItems(newItems: List<Store>) {
        // Copy first: newItems may be the same list that gets cleared below
        val list = ArrayList(newItems)
        items.clear()
        items.addAll(list)
        // Rebinds every row, because no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoreViewHolder {

        val item = StoreRecyclerItem(
            LayoutInflater.from(parent.context),
            parent,
            account,
            fragmentManager
        )

        return StoreViewHolder(item)
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bind(
            store = items[position],
            position = position,
            listener = listener
        )
    }

    /**
     * Only forwards binding to the wrapped item, which owns the row's views.
     */
    class StoreViewHolder(
        private val storeRecyclerItem: StoreRecyclerItem
    ) : RecyclerView.ViewHolder(storeRecyclerItem.itemView) {

        fun bind(
            store: Store,
            position: Int,
            listener: EventActionListener
        ) {
            storeRecyclerItem.bind(
                store,
                position,
                listener
            )
        }
    }
}
