/*
 * Drives a two-option orientation picker. Each image click writes 0 or 1 to
 * MineRelPrefs.orientationSelection and flips the selected flags of both images, and
 * getOrientation reads that stored value back. showOrientationImages re-syncs the selected flags
 * from the stored value and loads a drawable pair chosen by MineRelPrefs.playerCount. The
 * constructor only binds views and listeners, so the images and the initial selection stay as the
 * layout defines them until showOrientationImages is called or an image is clicked.
 */
package app.gamesetup

import android.view.View
import android.widget.ImageView
import com.misatix.winter_orb.R
import com.misatix.winter_orb.R.id as ViewIds

/**
 * Binds the two orientation images, stores the choice in MineRelPrefs, and swaps their
 * drawables to suit the stored player count.
 */
class OrientationSelector(fragmentView: View) {

    /**
     * Kept only to reach resources when loading drawables.
     */
    private val rootView: View = fragmentView
    private val orientationOneImage: ImageView
    private val orientationTwoImage: ImageView

    init {
        // The casts fail at construction if either view is missing from the layout or isn't an
        // ImageView.
        this.orientationOneImage = fragmentView.findViewById(ViewIds.orientationSelectionOne) as ImageView
        this.orientationTwoImage = fragmentView.findViewById(ViewIds.orientationSelectionTwo) as ImageView
        // Both listeners ignore the clicked view and just forward to the matching select method.
        orientationOneImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onOrientationOneClick(view)
            }
        })
        orientationTwoImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onOrientationTwoClick(view)
            }
        })
    }

    private fun onOrientationOneClick(v: View?) {
        selectOrientationOne()
    }

    private fun onOrientationTwoClick(v: View?) {
        selectOrientationTwo()
    }

    /**
     * A stored value of 1 selects image two, and any other value, including ones outside 0 and 1,
     * selects image one.
     */
    private fun refreshSelection() {
        if (MineRelPrefs.orientationSelection == 1) {
            orientationOneImage.setSelected(false)
            orientationTwoImage.setSelected(true)
        } else {
            orientationOneImage.setSelected(true)
            orientationTwoImage.setSelected(false)
        }
    }

    /**
     * Sets the flags directly instead of calling refreshSelection, and the result matches what
     * refreshSelection shows for a stored 0.
     */
    private fun selectOrientationOne() {
        MineRelPrefs.orientationSelection = 0
        orientationOneImage.setSelected(true)
        orientationTwoImage.setSelected(false)
    }

    private fun selectOrientationTwo() {
        // Writes 1 so that refreshSelection and getOrientation both treat image two as the choice.
        MineRelPrefs.orientationSelection = 1
        orientationOneImage.setSelected(false)
        orientationTwoImage.setSelected(true)
    }

    /**
     * Returns the raw stored value, so a value other than 0 or 1 comes back as is even though
     * image one shows as selected.
     */
    fun getOrientation(): Int {
        return MineRelPrefs.orientationSelection
    }

    fun showOrientationImages() {
        // Runs first, so the selected flags follow the stored value even when the player count is
        // unknown and the method returns early.
        refreshSelection()
        // The stored count is a zero-based index: index n loads the drawables for n + 1 players,
        // so 3 loads the four-player pair.
        val playerCountIndex = MineRelPrefs.playerCount

        if (playerCountIndex == 0) {
            // ResourcesCompat.getDrawable is given a null theme, so no Theme object is applied
            // when the drawable is resolved.
            orientationOneImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.one_player_orientation_one_selector,
                    null
                )
            )
            orientationTwoImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.one_player_orientation_two_selector,
                    null
                )
            )
        } else if (playerCountIndex == 1) {
            orientationOneImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.two_player_orientation_one_selector,
                    null
                )
            )
            orientationTwoImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.two_player_orientation_two_selector,
                    null
                )
            )
        } else if (playerCountIndex == 2) {
            orientationOneImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.three_player_orientation_one_selector,
                    null
                )
            )
            orientationTwoImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.three_player_orientation_two_selector,
                    null
                )
            )
        } else if (playerCountIndex == 3) {
            orientationOneImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.four_player_orientation_one_selector,
                    null
                )
            )
            orientationTwoImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.four_player_orientation_two_selector,
                    null
                )
            )
        } else if (playerCountIndex == 4) {
            orientationOneImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.five_player_orientation_one_selector,
                    null
                )
            )
            orientationTwoImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.five_player_orientation_two_selector,
                    null
                )
            )
        } else {
            // Any index outside 0 to 5 ends here, leaving whatever drawables the images already
            // had.
            if (playerCountIndex != 5) return
            orientationOneImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.six_player_orientation_one_selector,
                    null
                )
            )
            orientationTwoImage.setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(
                    rootView.getResources(),
                    R.drawable.six_player_orientation_two_selector,
                    null
                )
            )
        }
    }
}
