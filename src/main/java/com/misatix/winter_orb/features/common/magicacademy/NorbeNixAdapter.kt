/*
 * Shows each MagicAcademyNorbeNix as a row from MaNorbeNixItemBinding: its title, a done icon
 * driven by finishedQuest, and an action that passes the item to
 * LearnSelectionEvents.trackNorbeNixSelected. QuestAdapter refreshes finishedQuest on the list
 * items before it builds this adapter, so the icon shows the state from that bind.
 */
package com.misatix.winter_orb.features.common.magicacademy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MaNorbeNixItemBinding
import app.learn.LearnSelectionEvents

// Class for handling UI operations on sub cards within quests
class NorbeNixAdapter(private val list: List<MagicAcademyNorbeNix>) :
    RecyclerView.Adapter<NorbeNixAdapter.NorbeNixViewHolder>() {

    // Function for definition of interactions with sub cards
    fun bindNorbeNix(holder: NorbeNixViewHolder, position: Int) {
        val norbeNix = list[position]
        holder.binding.norbeNixName.setText(norbeNix.norbeNixTitle)
        // The listener captures this position's item, and a rebind of a recycled holder replaces
        // it with the new item.
        holder.binding.itemAction.setOnClickListener {
            LearnSelectionEvents.trackNorbeNixSelected(norbeNix)
        }
        // Both branches set visibility because a recycled holder keeps the previous row's icon
        // state.
        if (norbeNix.finishedQuest) {
            holder.binding.itemIcon.visibility = View.VISIBLE
        } else {
            holder.binding.itemIcon.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NorbeNixViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MaNorbeNixItemBinding.inflate(inflater, parent, false)
        return NorbeNixViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NorbeNixViewHolder, position: Int) {
        bindNorbeNix(holder, position)
    }

    inner class NorbeNixViewHolder(val binding: MaNorbeNixItemBinding) : RecyclerView.ViewHolder(
        binding.root,
    )
}
