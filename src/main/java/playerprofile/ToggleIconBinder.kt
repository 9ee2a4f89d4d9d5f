package playerprofile

import android.view.View
import android.view.ViewGroup
import app.databinding.AvatarRecyclerItemBaseBinding

/**
 * One avatar cell of the picker grid. The cell of the pending pick (AvatarSelection.avatarState)
 * shows the selector and the white outline; a tap makes the cell the pending pick, which the
 * picker observes to rebind the grid.
 */
class ToggleIconBinder(
    private val binding: AvatarRecyclerItemBaseBinding,
    parent: ViewGroup,
) {
    val root: View
        get() = binding.root

    fun bind(
        item: Int,
        position: Int,
    ) {
        binding.avatarImage.setImageResource(item)
        val selected = AvatarSelection.avatarState.value == position
        binding.avatarSelector.visibility = if (selected) View.VISIBLE else View.GONE
        binding.whiteOutline.visibility = if (selected) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { AvatarSelection.avatarState.value = position }
    }
}
