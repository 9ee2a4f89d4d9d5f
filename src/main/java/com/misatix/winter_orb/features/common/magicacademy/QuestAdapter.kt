/*
 * Binds each MagicAcademyQuest card with its subtitle, a completed-of-total title and a nested
 * NorbeNixAdapter list that the secondary button expands and collapses. Before the nested adapter
 * is built, each sub quest's finishedQuest is refreshed from AchievementState through
 * MagicAcademyHelper.isKnownAchievement. The primary button picks a sub quest from QuestCatalog's
 * current quest, not from this adapter's list, at the index given by
 * MagicAcademyHelper.getCurrentNorbeNixIndex.
 */
package com.misatix.winter_orb.features.common.magicacademy

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.misatix.winter_orb.R
import app.databinding.MaQuestListItemBinding
import app.learn.LearnSelectionEvents

// Class for handling UI operations on quest cards
class QuestAdapter(private val list: List<MagicAcademyQuest>, private val resources: Resources) :
    RecyclerView.Adapter<QuestAdapter.QuestViewHolder>() {

    // Function for updating icon used in expand/collapse user interaction
    private fun updateExpandIcon(binding: MaQuestListItemBinding, currentVisibility: Int) {
        // Receives the visibility after the toggle: GONE shows the drop-down arrow and VISIBLE
        // shows the up arrow.
        if (currentVisibility == View.GONE) {
            binding.questIcon.setImageResource(R.drawable.ic_white_drop_down_expandable)
        } else {
            binding.questIcon.setImageResource(R.drawable.ic_white_up_arrow_expandable)
        }
    }

    // Function for switching visibility on cards that are expanded/collapsed
    private fun toggleVisibility(view: View) {
        if (view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    // Function for showing sub quests attached to this quest
    private fun bindSubQuests(holder: QuestViewHolder, norbeNixList: List<MagicAcademyNorbeNix>) {
        for (quest in norbeNixList) {
            // This writes into the item objects themselves, so anything else holding the same list
            // sees the updated flag.
            quest.finishedQuest = MagicAcademyHelper.isKnownAchievement(quest.achievementId)
        }
        // Each bind builds a new nested adapter and layout manager for this holder.
        val adapter = NorbeNixAdapter(norbeNixList)
        holder.binding.questList.adapter = adapter
        holder.binding.questList.layoutManager =
            LinearLayoutManager(holder.itemView.context)
        holder.binding.questList.overScrollMode = View.OVER_SCROLL_NEVER
        holder.binding.questList.isNestedScrollingEnabled = false
    }

    // Function for displaying sub quests on quests rendered by this class
    fun bindQuest(holder: QuestViewHolder, position: Int) {
        val quest = list[position]
        holder.binding.questSubtitle.setText(quest.questTitle)
        // The completed count comes from MagicAcademyHelper's in-memory list, which is filled only
        // by loadProgress or updateCompletedSubQuests. For example, with 1 saved id and 2 sub
        // quests, the format arguments are "1" and "2".
        val title: String = resources.getString(
            R.string.chapters_completed_text,
            MagicAcademyHelper.getCompletedCount().toString(),
            quest.questNorbeNixList.size.toString()
        )
        holder.binding.questTitle.text = title

        bindSubQuests(holder, quest.questNorbeNixList)
        holder.binding.questSecondaryButton.setOnClickListener {
            toggleVisibility(
                holder.binding.questList
            )
            updateExpandIcon(holder.binding, holder.binding.questList.visibility)
        }

        holder.binding.questPrimaryButton.setOnClickListener {
            // The index counts completed dictionary entries up to the first incomplete one, capped
            // at the last dictionary slot. For example, with both entries done, the count of 2
            // becomes 1.
            val index =
                MagicAcademyHelper.getCurrentNorbeNixIndex(holder.itemView.context)
            // The index must stay below the size of QuestCatalog's two-item list, or this lookup
            // throws.
            LearnSelectionEvents.trackNorbeNixSelected(QuestCatalog.getCurrentQuest().questNorbeNixList[index])
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = MaQuestListItemBinding.inflate(inflater, parent, false)
        return QuestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuestViewHolder, position: Int) {
        bindQuest(holder, position)
    }

    inner class QuestViewHolder(val binding: MaQuestListItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
