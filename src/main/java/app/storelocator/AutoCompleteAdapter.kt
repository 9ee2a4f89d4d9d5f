/*
 * Shows a fixed list of place suggestions in a RecyclerView, one AutoCompleteItem per row. Each
 * row gets its data plus the shared listener, so a tap can report the chosen place. New results
 * need a new adapter.
 */
package app.storelocator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class AutoCompleteAdapter (
    private val autoCompleteList: List<AutoCompleteData>,
    private val listener: AutoCompleteListener,
) :  RecyclerView.Adapter<AutoCompleteAdapter.ViewHolder>() {

    /**
     * Wraps an AutoCompleteItem and delegates binding to it.
     */
    class ViewHolder(private val item: AutoCompleteItem) : RecyclerView.ViewHolder(item.root) {
        fun bind(autoCompleteData: AutoCompleteData,
                 listener: AutoCompleteListener) = item.bind(autoCompleteData, listener)
    }

    override fun getItemCount() = autoCompleteList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            AutoCompleteItem(LayoutInflater.from(parent.context), parent),
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(
            autoCompleteList[position],
            listener,
        )
}
