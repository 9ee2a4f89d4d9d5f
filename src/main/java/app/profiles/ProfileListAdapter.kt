/*
 * Binds a fixed list of PlayerProfile entries to RecyclerView rows. Each row shows a background
 * image looked up in BackgroundCatalog and the player name, and forwards clicks with the profile
 * and its position to the listener. The adapter declares the generic ViewHolder type, so
 * onBindViewHolder casts back to ProfileViewHolder before binding. The list is never replaced, so
 * new data needs a new adapter.
 */
package app.profiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChoosePlayerItemBinding
import app.minerel.background.BackgroundCatalog
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

class ProfileListAdapter(
    private val profiles: List<PlayerProfile>,
    private val listener: OnProfileClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnProfileClickListener {
        fun onProfileSelected(profile: PlayerProfile, position: Int)
    }

    inner class ProfileViewHolder(val binding: ChoosePlayerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun bindProfile(holder: ProfileViewHolder, position: Int) {
        val profile = profiles[position]
        val background = BackgroundCatalog.findResourceId(profile.playerPathImage, profile.playerImageType)
        /**
         * Every profile must map to a catalog resource; a null lookup throws here.
         */
        holder.binding.playerImage.setImageResource(background!!)
        holder.binding.playerName.setText(profile.playerName)

        holder.binding.playerContainer.setOnClickListener {
            // The position is captured when the row is bound.
            listener.onProfileSelected(profile, position)
        }
    }

    //region OnBindViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = ChoosePlayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ProfileViewHolder.
        val h = holder as ProfileViewHolder
        bindProfile(h, position)
    }

    //endregion
}
