/*
 * Adapts a list of DiceRolledObject to a RecyclerView with two row kinds. Entries whose diceRolled
 * is 0 become a static add item, and the rest become DiceItemView rows. getItemViewType picks the
 * kind, onCreateViewHolder builds the matching holder, and bindItem fills only dice rows.
 */
package app.diceroller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.diceroller.DiceRolledObject

class DiceRecyclerAdapter (private val rolledList : List<DiceRolledObject>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        const val maxDiceShown = 8
    }

    abstract inner class BaseViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView)

    inner class AddViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class DiceViewHolder(private val diceResult : DiceItemView) : BaseViewHolder(diceResult.rootView){
        fun bindDice(dice : DiceRolledObject){
            diceResult.bindDice(dice)
        }
    }

    /**
     * Add holders are left as inflated. For [diceRolled 6, amount 4] followed by [diceRolled 0],
     * position 0 shows 4 and position 1 shows the add layout.
     */
    fun bindItem(viewHolder: BaseViewHolder, diceItemPos: Int){
        val dice = rolledList[diceItemPos]

        if(viewHolder is DiceViewHolder){
            viewHolder.bindDice(dice)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val layoutInflator = LayoutInflater.from(parent.context)

        if(viewType == 1){
            val addItemLayout = layoutInflator.inflate(
                R.layout.dice_recycler_add_layout, parent, false)

            return AddViewHolder(addItemLayout)
        }

        val itemLayout = DiceItemView(layoutInflator, parent)
        return DiceViewHolder(itemLayout)
    }

    override fun getItemCount(): Int  = rolledList.size

    /**
     * The size check guards against positions past the end of the list. Entries that are not add
     * items fall back to the default type 0.
     */
    override fun getItemViewType(position: Int): Int {
        //an entry with no dice rolled is shown as the add item
        if(rolledList.size > position && rolledList[position].diceRolled == 0){
            return 1
        }
        return super.getItemViewType(position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because every holder comes from onCreateViewHolder, which returns only
        // BaseViewHolder subclasses.
        bindItem(holder as BaseViewHolder, position)
    }
}
