/*
 * Binds a mutable list of player profiles to rows that show an image, a name and a select button.
 * The selected profile's row is tinted and its button hidden. Taps on the select button and the
 * profile image go to the Listener with the row's profile and position. removeAt and
 * restoreRemoved form a one-slot undo: the last removed profile and its index are held until they
 * are restored or replaced by the next removal.
 */
package app.minerel.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shared.ContextColorUtils
import app.databinding.ItemProfileManagerBinding
import app.minerel.background.BackgroundCatalog
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

class ProfileManagerAdapter internal constructor(
    val profiles: MutableList<PlayerProfile>,
    private val listener: Listener
) : RecyclerView.Adapter<ProfileManagerAdapter.ViewHolder>() {

    // For storing recently removed object and its position
    var selectedProfile: PlayerProfile? = null
        private set
    /**
     * Index that the held profile came from, used as the insert position on restore.
     */
    private var selectedIndex = 0

    interface Listener {
        fun onProfileSelected(profile: PlayerProfile, position: Int)
        fun onProfileEdit(profile: PlayerProfile, position: Int)
    }

    open inner class ViewHolder(private val viewBinding: ItemProfileManagerBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        open val binding: ItemProfileManagerBinding get() = viewBinding
    }

    open inner class SelectedProfileViewHolder(override val binding: ItemProfileManagerBinding) :
        ViewHolder(binding)

    /**
     * Default and selected profiles get view type 111 and all others the base type; both types are
     * inflated and bound the same way.
     */
    override fun getItemViewType(position: Int): Int {
        return if (profiles[position].isDefaultEntry || profiles[position].isSelected) 111
        else super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProfileManagerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        if (viewType == 111) {
            return SelectedProfileViewHolder(binding)
        } else {
            return ViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val profile = profiles[position]
        val playerImage = BackgroundCatalog.findResourceId(
            profile.playerPathImage, profile.playerImageType
        )
        holder.binding.editIcon.setImageResource(playerImage)
        holder.binding.profileName.setText(profile.playerName)

        // Because views are recycled, both branches set the background and the button visibility,
        // so no state is left from an earlier row.
        if (profile.isSelected) {
            holder.binding.rootLayout.setBackgroundColor(ContextColorUtils.getColor(holder.binding.root.context, R.color.manage_profiles_background_color_selected))
            holder.binding.selectButton.visibility = View.GONE
        } else {
            holder.binding.rootLayout.setBackgroundColor(ContextColorUtils.getColor(holder.binding.root.context, R.color.button_unselected_background))
            holder.binding.selectButton.visibility = View.VISIBLE
        }

        holder.binding.selectButton.setOnClickListener {
            listener.onProfileSelected(profile, position)
        }

        holder.binding.profileImage.setOnClickListener {
            listener.onProfileEdit(profile, position)
        }
    }

    //This method removes an item with the given index
    fun removeAt(index: Int) {
        // If the profile held from an earlier removal is back in the list, it is dropped before
        // this one takes the undo slot. Example: with profiles [A,B,C,D], removeAt(2) holds C at
        // index 2 and leaves [A,B,D].
        if (profiles.contains(selectedProfile)) profiles.remove(selectedProfile)
        selectedProfile = profiles[index]
        selectedIndex = index
        profiles.removeAt(index)
        notifyItemRemoved(index)
    }

    //This method restores the removed item
    fun restoreRemoved() {
        if (selectedProfile != null) {
            if (!profiles.contains(selectedProfile)) {
                // Restoring C from that example inserts it at index 2, giving [A,B,C,D] again;
                // when the profile is already present, a full refresh is notified instead of
                // adding a duplicate.
                profiles.add(selectedIndex, selectedProfile!!)
                notifyItemInserted(selectedIndex)
            } else {
                notifyDataSetChanged()
            }
            // Clearing the slot makes a second call do nothing.
            selectedProfile = null
        }
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    companion object
}
