/*
 * Inflates the icon-and-text layout into this view, reads a string and a drawable from XML
 * attributes, and puts them on the text and icon views. A missing drawable clears the image.
 */
package com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R
import logging.Logger

// An icon and a text, both set from XML attributes.
class DesignationSelectionLayout(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {

    init {
        // The layout must be inflated first so the findViewById calls below can find the views.
        inflate(ctx, R.layout.designation_selection_layout, this)
        val a = ctx.obtainStyledAttributes(attrs, R.styleable.DesignationSelectionLayout, 0, 0)

        try {
            val rootString = a.getString(0)
            // -1 marks an absent drawable attribute.
            val rootDrawableId = a.getResourceId(1, -1)

            val theImage: ImageView = findViewById(R.id.iconView)
            val iconText: TextView = findViewById(R.id.textView)

            if (rootDrawableId != -1) {
                theImage.setImageResource(rootDrawableId)
            } else {
                theImage.setImageDrawable(null)
            }

            iconText.text = rootString
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            // Runs in finally, so the TypedArray is recycled even when reading fails.
            a.recycle()
        }
    }
}
