/*
 * Compound view that inflates an icon button and a text label, then styles both from the
 * customImageTextButton attributes read once in init. The typed array is read by fixed index, each
 * value with a fallback, and is recycled before the icon's size is applied. Callers get clicks
 * only through setCustomButtonClickListener, which wires up the icon alone.
 */
package com.misatix.winter_orb.features.common.ui

import app.resources.DrawableLoader
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R

class CustomImageTextButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val container: ConstraintLayout
    private val icon: ImageButton
    private val text: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_button_image_text, this, true)

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.customImageTextButton, 0, 0)
        container = findViewById(R.id.custom_button_container)
        icon = findViewById(R.id.custom_button_icon)
        text = findViewById(R.id.custom_button_text)

        // These numbers index into R.styleable.customImageTextButton and must match its order.
        icon.background = attributes.getDrawable(2)
        text.text = attributes.getString(4)
        // getDimension yields pixels, so the 14f fallback means 14 px, not 14 sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(6, 14f))

        val paddingEnd = attributes.getDimension(5, 0f).toInt()
        text.setPaddingRelative(0, 0, paddingEnd, 0)

        // 1000 marks an unset top space
        val topSpace = attributes.getDimension(7, 1000f)
        if (topSpace != 1000f) {
            // Layout params of any other type leave the top margin unchanged.
            val params = text.layoutParams as? ViewGroup.MarginLayoutParams
            params?.topMargin = topSpace.toInt()
        }

        text.setTypeface(DrawableLoader.getFont(context, attributes.getResourceId(0, R.font.gotham_narrow_bold)))

        val density = context.resources.displayMetrics.density
        // This is 48 dp in pixels and the fallback for both sides: a density of 2.0 gives 96 px.
        val defaultWidth = (48 * density).toInt()
        val iconWidth = attributes.getDimensionPixelSize(3, defaultWidth)
        val iconHeight = attributes.getDimensionPixelSize(1, defaultWidth)
        // The array is recycled after the last read and must not be touched after this.
        attributes.recycle()



        icon.layoutParams.width = iconWidth
        icon.layoutParams.height = iconHeight
    }

    fun setCustomButtonClickListener(listener: View.OnClickListener?) {
        // Only the icon is clickable here; a null listener makes taps do nothing.
        icon.setOnClickListener { view -> listener?.onClick(view) }
    }
}
