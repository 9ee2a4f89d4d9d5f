/*
 * Wraps one inflated dice row for the recycler. The row is created unattached so the RecyclerView
 * can add it, and bindDice fills its image and count from a DiceRolledObject, e.g. amountRolled 15
 * shows as "15".
 */
package app.diceroller

import app.resources.DrawableLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.minerel.ui.diceroller.DiceRolledObject

class DiceItemView(layoutInflater: LayoutInflater, container: ViewGroup) {

    val rootView : View =
        layoutInflater.inflate(R.layout.dice_recycler_layout, container, false)

    private var diceImage : ImageView =
        rootView.findViewById(R.id.diceImage)

    private var amountText : TextView =
        rootView.findViewById(R.id.diceRolledAmount)

    fun bindDice(diceRolled : DiceRolledObject){
        diceImage.setImageDrawable(DrawableLoader.getDrawable(
            rootView.resources, diceRolled.diceImageRes, null))

        amountText.text = diceRolled.amountRolled.toString()
    }

}
