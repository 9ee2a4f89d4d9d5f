/*
 * Fills a grid of avatar cells from a list of Int values. Each new cell inflates its item layout
 * and wraps it in a ToggleIconBinder along with the parent view group. Each bind then passes that
 * binder the list entry and its adapter position.
 */
package playerprofile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarRecyclerItemBaseBinding

class AvatarAdapter(
    private var listOfAvatars: List<Int>,
) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {
    class AvatarViewHolder(
        private val avatarRecyclerItem: ToggleIconBinder,
    ) : RecyclerView.ViewHolder(avatarRecyclerItem.root) {
        fun bind(
            item: Int,
            position: Int,
        ) {
            avatarRecyclerItem.bind(item, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AvatarViewHolder {
        val avatarRecyclerItem = AvatarRecyclerItemBaseBinding.inflate(LayoutInflater.from(parent.context))
        val toggleBinder = ToggleIconBinder(avatarRecyclerItem, parent)
        return AvatarViewHolder(toggleBinder)
    }

    override fun getItemCount(): Int = listOfAvatars.size

    override fun onBindViewHolder(
        holder: AvatarViewHolder,
        position: Int,
    ) {
        // The list is indexed directly. RecyclerView supplies positions from 0 up to
        // getItemCount() minus one, so the lookup stays in range while the list is unchanged.
        holder.bind(listOfAvatars[position], position)
    }
}
