package coinflip

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.misatix.winter_orb.R
import kotlin.random.Random

/**
 * Coin flips of the life tracker. The side of the next flip is drawn in advance, so the screen
 * can play the matching animation (side) and count it once the animation ends (flip).
 */
class CoinFlipViewModel : ViewModel() {

    val headsCount = ObservableInt(0)
    val tailsCount = ObservableInt(0)

    /**
     * The coin shown beside the counts.
     */
    val coinImageResId: Int = R.drawable.heads_flip

    private var nextSide = Random.nextInt(2)

    /**
     * The side of the coming flip: 0 for heads, 1 for tails.
     */
    fun side(): Int = nextSide

    /**
     * Counts the coming flip and draws the side of the one after it.
     */
    fun flip() {
        if (nextSide == 0) {
            headsCount.set(headsCount.get() + 1)
        } else {
            tailsCount.set(tailsCount.get() + 1)
        }
        nextSide = Random.nextInt(2)
    }

    fun reset() {
        headsCount.set(0)
        tailsCount.set(0)
    }
}
