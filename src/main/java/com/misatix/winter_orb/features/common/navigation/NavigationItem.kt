package com.misatix.winter_orb.features.common.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.misatix.winter_orb.R
import logging.Logger

class NavigationItem constructor(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.navigation_drawer_item_layout, this, true)
        // Indexes 0 and 1 follow the attribute order in R.styleable.NavigationItem. A missing
        // icon falls back to the colorless mana drawable, and a missing text leaves the label
        // null.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationItem, 0, 0)
        val navImage = this.findViewById<ImageView>(R.id.navDrawerIcon)
        val navText = this.findViewById<TextView>(R.id.navDrawerText)
        try {
            navImage.setImageResource(typedArray.getResourceId(0, R.drawable.ic_colorless_mana_active_one))
            navText.text = typedArray.getString(1)
        } catch (e: Exception) {
            Logger.e(e)
        } finally {
            // Recycled in finally so the typed array is released even when applying an attribute
            // throws.
            typedArray.recycle()
        }

    }
}
