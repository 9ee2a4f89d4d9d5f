package widget

import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

/**
 * Sizes a player's life total and round-wins panel once the round-wins layout has given them their
 * heights, so both fill the space they got (PlayerLayout.initRoundWinsPanel).
 */
object GameLauncher {

    /**
     * lifeHeight and panelHeight are in pixels. The life total takes about half its height, the
     * panel title a sixth of the panel and the trophy a third of it.
     */
    fun layoutPanels(
        lifeHeight: Int,
        panelHeight: Int,
        lifeTotal: TextView,
        titleLabel: TextView,
        trophyIcon: ImageView
    ) {
        lifeTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, lifeHeight * 0.5f)
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, panelHeight / 6f)

        val trophySize = panelHeight / 3
        val params = trophyIcon.layoutParams
        params.width = trophySize
        params.height = trophySize
        trophyIcon.layoutParams = params
    }
}
