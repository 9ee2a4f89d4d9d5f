package cardsearch

import shape.ShapeBuilder
import app.shared.ContextColorUtils

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.misatix.winter_orb.R

import java.util.Locale

/**
 * This class manages the creation, customization, and storage of chips used to represent  card filters.
 * It dynamically generates chip icons, handles user interactions like removal, and provides
 * mechanisms to restore chip states. The manager also provides LiveData to observe changes
 * in chip states and counts for real-time updates in the user interface.
 */

class ChipManager {
    /**
     * chipCount
     * Total number of chips created, used as the identifier of the next chip
     */
    private var chipCount: Int = 0

    /**
     * hasChipsLive
     * LiveData object for the HasChips property
     * Used to determine if in a set filter mode (has active chips)
     */
    private val hasChipsLive: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * countLive
     * LiveData object for the Count property
     * Used to determine the total number of chips created
     */
    private val countLive: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * chipTagObjects
     * Tag representation of the current chips
     * Used to preserve the information for use with multiple types of display or data
     */
    private var chipTagObjects: MutableList<SearchFilterParcel> = mutableListOf()

    /**
     * chipObjects
     * Detail representation of the current chips
     * Used to preserve the information for use when attempting to recover layout or state
     */
    private var chipObjects: MutableList<ChipObject> = mutableListOf<ChipObject>()

    /**
     * chipObjectsLive
     * Current detail representation of the chips as LiveData
     */
    private val chipObjectsLive: MutableLiveData<MutableList<ChipObject>> = MutableLiveData()

    /**
     * chipTagsLive
     * Current tag representation of the chips as LiveData
     */
    private val chipTagsLive: MutableLiveData<MutableList<SearchFilterParcel>> = MutableLiveData()
    /**
     * onCloseIconClick()
     * Removes the chip on the close icon click
     * @param chipGroup Group in which the chip exist
     * @param chip Chip to remove
     * @param viewModel Manager holding the chip state
     * @param view View containing the chip
     * @param number Identifier to determine the chip to remove
     * @param onclose View that was clicked
     */
    private fun onCloseIconClick(
        chipGroup: ChipGroup,
        chip: Chip,
        viewModel: ChipManager,
        view: View,
        number: Int,
        onclose: View
    ) {
        // The chip view is removed first so that updateHasChips counts only the remaining
        // children. Objects and tags are then filtered by the same identifier.
        chipGroup.removeView(chip)
        viewModel.updateHasChips(view)
        viewModel.removeChipObjects(number)
        viewModel.removeChipTags(number)
    }

    /**
     * createCloseIcon()
     * Creates the close icon used on a chip
     * @param view View containing the icon
     */
    private fun createCloseIcon(view: View): Bitmap {
        // This draws a white X on a 25 by 25 bitmap. The two diagonals run from (5,5) to (20,20)
        // and from (20,5) to (5,20), leaving a 5 pixel margin on each side.
        val paintCloseIcon: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paintCloseIcon.style = Paint.Style.FILL_AND_STROKE
        paintCloseIcon.strokeWidth = 2f
        paintCloseIcon.strokeCap = Paint.Cap.ROUND
        paintCloseIcon.color = Color.WHITE

        val bitmap = Bitmap.createBitmap(25, 25, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        canvas.drawLine(5f, 5f, 20f, 20f, paintCloseIcon)
        canvas.drawLine(20f, 5f, 5f, 20f, paintCloseIcon)

        return bitmap

    }

    /**
     * createSmallIcon()
     * Creates the small color icon used on a chip
     * @param view View containing the icon
     * @param value Text to display as the icon identifier
     * @param color Icon color
     */
    private fun createSmallIcon(view: View, value: String, color: String): Bitmap {
        val paintRectangle: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paintRectangle.style = Paint.Style.FILL_AND_STROKE
        paintRectangle.strokeWidth = 5f
        paintRectangle.strokeCap = Paint.Cap.ROUND
        paintRectangle.color =
            ContextColorUtils.getColor(view.context, getOperatorColor(color))

        val paintText: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paintText.style = Paint.Style.FILL_AND_STROKE
        paintText.strokeCap = Paint.Cap.ROUND
        paintText.textSize = 180f
        paintText.textAlign = Paint.Align.CENTER
        paintText.color = Color.WHITE

        // The canvas is 1000 by 1000. The band spans y 315 to 685, which is 370 high and
        // vertically centred, since 315 + 685 = 1000.
        val bitmap =
            Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // This plain rectangle over the right half squares off the right corners of the rounded
        // rectangle drawn next, so only the left side stays rounded.
        canvas.drawRect(
            500f,
            315f,
            1000f,
            685f,
            paintRectangle
        )

        canvas.drawRoundRect(
            0f,
            315f,
            1000f,
            685f,
            50f,
            50f,
            paintRectangle
        )

        // Align.CENTER centres the text horizontally at x 500. The y value is the text baseline,
        // not its centre.
        canvas.drawText(
            value.uppercase(Locale.getDefault()),
            500f,
            575f,
            paintText
        )

        return bitmap

    }

    /**
     * createLargeIcon()
     * Creates rectangular colored icon used on a chip
     * @param view View containing the icon
     * @param value Text to display as the icon identifier
     * @param color Icon color
     */
    private fun createLargeIcon(view: View, value: String, color: String): Bitmap {

        val paintRectangle: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paintRectangle.style = Paint.Style.FILL_AND_STROKE
        paintRectangle.strokeWidth = 5f
        paintRectangle.strokeCap = Paint.Cap.ROUND
        paintRectangle.color =
            ContextColorUtils.getColor(view.context, getOperatorColor(color))

        val paintText: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paintText.style = Paint.Style.FILL_AND_STROKE
        paintText.strokeCap = Paint.Cap.ROUND
        paintText.textSize = 350f
        paintText.textAlign = Paint.Align.CENTER
        paintText.color = Color.WHITE

        // The layout matches createSmallIcon, but the band is taller (y 95 to 905, 810 high) and
        // the text size is 350 instead of 180.
        val bitmap =
            Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        canvas.drawRect(
            500f,
            95f,
            1000f,
            905f,
            paintRectangle
        )
        canvas.drawRoundRect(
            0f,
            95f,
             1000f,
             905f,
         50f,
             50f,
            paintRectangle
        )

        canvas.drawText(
            value.uppercase(Locale.getDefault()),
             500f,
             625f,
            paintText
        )

        return bitmap
    }

    /**
     * getOperatorColor
     * Returns the color resource ID of the corresponding operator
     * @param operator Name of the operator
     */
    private fun getOperatorColor(operator: String): Int {
        // Matching ignores case, and any operator not listed falls back to purple.
        return when (operator.lowercase(Locale.getDefault())) {
            "exactly", "or" -> {
                R.color.green_chip_color_select
            }

            "not", "excludes" ->
                R.color.red_chip_color_select

            else -> R.color.purple_chip_color_select
        }
    }

    /**
     * removeChipObjects
     * Removes detail representation of the chip to be removed
     * @param number Identifier of the chip to determine the object to remove
     */
    private fun removeChipObjects(number: Int) {
        // This drops every object with this identifier. An unknown identifier leaves the contents
        // unchanged, but a new list is still assigned and published.
        chipObjects = (chipObjects.let { obj ->
            obj.filterNot { obIt ->
                obIt.numberId.equals(number)
            }
        }).toMutableList()
        setChipObjects(chipObjects)
    }

    /**
     * removeChipTags
     * Removes tag representation of the chip to be removed
     * @param number Identifier of the tag to determine the object to remove
     */
    private fun removeChipTags(number: Int) {
        // This applies the same filter to tags, matched by position, which addChip sets to the
        // chip identifier.
        chipTagObjects = (chipTagObjects.let { obj ->
            obj.filterNot { obIt ->
                obIt.getPosition().equals(number)
            }
        }).toMutableList()
        setChipTagObjects(chipTagObjects)
    }

    /**
     * addChip()
     * Creates the chip to represent a selected filter
     * @param view View containing the chip
     * @param operator Operator text displayed on the chip icon
     * @param tagOperator Tag operator that determines the icon color
     * @param selectedList List of values of the filter
     * @param isLarge Determines which icon style to display
     * @param placeHolder Set abbreviation stored with the chip
     * @param restore Determines if being called from a restoration function
     * @param number Identifier to determine the chip to remove
     */
    fun addChip(
        view: View,
        operator: String,
        tagOperator: String,
        selectedList: MutableList<String>,
        isLarge: Boolean,
        placeHolder: String?,
        restore: Boolean,
        number: Int
    ) {
        val numberIdentifier: Int
        val chipGroup = view.findViewById<ChipGroup>(R.id.chipGroup)
        val viewModel = this
        val chip = Chip(view.context)
        // Each new chip takes the next count, so the first identifier is 1. Removing or clearing
        // chips never lowers chipCount, so identifiers are not handed out twice. Restored chips
        // keep their stored identifier.
        if (!restore) {
            setChipCount(chipCount + 1)
            numberIdentifier = chipCount
        } else {
            numberIdentifier = number
        }

        chip.shapeAppearanceModel = ShapeBuilder().withCornerRadius(10f)
        chip.chipBackgroundColor =
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(view.resources.getColor(R.color.card_results_list_border, null))
            )

        val builder = SpannableStringBuilder()

        // A true isLarge selects createSmallIcon and a false one selects createLargeIcon. The size
        // factor below follows the same flag: 3.25 for true, 1.5 for false.
        val chipIcon: Drawable =
            if (isLarge) {
                BitmapDrawable(
                    view.resources,
                    createSmallIcon(
                        view,
                        value = operator,
                        color = tagOperator
                    )
                )
            } else {
                BitmapDrawable(
                    view.resources,
                    createLargeIcon(
                        view,
                        value = operator,
                        color = tagOperator
                    )
                )
            }

        // The bounds are 100 by 100 whatever the bitmap size, and the chip then sizes the icon
        // through chipIconSize.
        chipIcon.setBounds(0, 0, 100, 100)

        chip.chipIcon = chipIcon
        // The factor is applied only once per chip because every call builds a new Chip. For
        // example, a default size s becomes 1.5s or 3.25s.
        chip.chipIconSize = chip.chipIconSize * (if (!isLarge) 1.5f else 3.25f)
        chip.chipStartPadding = chip.chipStartPadding * 0.25f

        // Values are joined with ", ", so ["Red", "Blue"] gives "Red, Blue" and an empty list
        // gives empty chip text.
        for (value in selectedList) {
            if (builder.isNotEmpty()) {
                builder.append(", ")
            }
            builder.append(value)
        }

        chip.text = builder
        chip.setTextColor(Color.WHITE)
        chip.setTextAppearance(R.style.opensans_regular_mana_selector)

        val closeIcon = BitmapDrawable(view.resources, createCloseIcon(view))

        chip.isCloseIconVisible = true
        chip.closeIcon = closeIcon
        chip.closeIconTint =
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled)),
                intArrayOf(view.resources.getColor(R.color.white, null))
            )

        // The listener captures this chip's identifier, so a click removes only the entries with
        // that identifier, even after other chips are gone.
        chip.setOnCloseIconClickListener {
            onCloseIconClick(
                chipGroup, chip, viewModel, view, numberIdentifier,it

            )
        }
        // The view tag carries the same fields as the tag object stored below.
        chip.tag =
            SearchFilterParcel(tagOperator, selectedList, placeHolder, builder.toString(), numberIdentifier)

        // On restore, the objects and tags already hold this chip, so adding them again would
        // duplicate entries.
        if (!restore) {
            // toMutableList copies selectedList, so later changes to the caller's list do not
            // alter the stored object.
            chipObjects.add(
                ChipObject(
                    operator,
                    tagOperator,
                    selectedList.toMutableList(),
                    isLarge,
                    placeHolder,
                    numberIdentifier
                )
            )
            chipTagObjects.add(
                SearchFilterParcel(
                    tagOperator,
                    selectedList,
                    placeHolder,
                    builder.toString(),
                    numberIdentifier
                )
            )
        }

        chipGroup.addView(chip)
        // This is set after the chip is added and stays true until updateHasChips or clearChips
        // changes it.
        hasChipsLive.postValue(true)
    }

    /**
     * updateHasChips()
     * Updates the condition of the HasChips LiveData
     * @param view Parent view to findViewById() on
     */
    fun updateHasChips(view: View) {
        // This reads the live view, so it has to run after a chip view is removed for the value to
        // reflect that removal.
        val chipGroup = view.findViewById<ChipGroup>(R.id.chipGroup)
        hasChipsLive.postValue(
            chipGroup.childCount > 0
        )
    }

    /**
     * clearChips()
     * Removes all the chips from the ChipGroup
     * @param view Parent view to findViewById() on
     */
    fun clearChips(view: View?) {
        // A null view does nothing and leaves objects, tags and the flag unchanged. chipCount is
        // never reset here.
        view?.let {
            val chipGroup = view.findViewById<ChipGroup>(R.id.chipGroup)
            chipGroup.removeAllViews()
            setChipObjects(mutableListOf())
            setChipTagObjects(mutableListOf())
            hasChipsLive.postValue(false)
        }
    }

    fun getChipObjectsLive(): MutableLiveData<MutableList<ChipObject>> {
        return chipObjectsLive
    }

    fun getChipTagObjects(): MutableList<SearchFilterParcel> {
        return chipTagObjects
    }

    fun getChipTagsLive(): MutableLiveData<MutableList<SearchFilterParcel>> {
        return chipTagsLive
    }

    fun getCountLive(): MutableLiveData<Int> {
        return countLive
    }

    fun getHasChipsLive(): MutableLiveData<Boolean> {
        return hasChipsLive
    }

    /**
     * This replaces the stored list and publishes that same instance to observers.
     */
    fun setChipObjects(chipObjectValue: MutableList<ChipObject>) {
        chipObjects = chipObjectValue
        chipObjectsLive.postValue(chipObjectValue)
    }

    fun setChipTagObjects(chipTagViewObject: MutableList<SearchFilterParcel>) {
        chipTagObjects = chipTagViewObject
        chipTagsLive.postValue(chipTagViewObject)
    }

    /**
     * The field and its LiveData are updated together so that observers see every identifier
     * handed out.
     */
    fun setChipCount(countValue: Int) {
        chipCount = countValue
        getCountLive().postValue(countValue)
    }

    /**
     * restoreChips()
     * Restores the chips from the current chipObject list
     * @param view View for the restoration of chips
     */
    fun restoreChips(view: View?) {
        // Existing chip views are removed first so restored chips are not shown twice. A null view
        // does nothing.
        view?.let { viewIt ->
            val chipGroup = viewIt.findViewById<ChipGroup>(R.id.chipGroup)
            chipGroup.removeAllViews()
            // The loop runs over a snapshot of chipObjects, so it does not rely on the list
            // staying unchanged while addChip runs.
            val chipObjectView = ArrayList(chipObjects)
            for (chip in chipObjectView) {
                addChip(
                    viewIt,
                    chip.operator,
                    chip.tagOperator,
                    chip.selectedList,
                    chip.largeIcon,
                    chip.setAbbreviation,
                    true,
                    chip.numberIdentifier
                )
            }
        }
    }
}
