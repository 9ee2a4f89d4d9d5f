/*
 * Settings row that inflates an icon, a label and a switch, and sets the icon and label from the
 * settingsSection attributes. User toggles reach a SettingsListener along with a SettingType.
 * setInitialSwitchSelection shows a stored value while the showingSelection flag keeps the
 * listener silent. Either method may be called first: before a listener exists, a programmatic
 * change has nobody to tell.
 */
package com.misatix.winter_orb.features.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import settings.SettingType
import settings.SettingsListener
import com.google.android.material.switchmaterial.SwitchMaterial
import com.misatix.winter_orb.R

class SettingsSectionUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val container: ConstraintLayout
    private val icon: ImageView
    private val label: TextView
    private val toggle: SwitchMaterial
    /**
     * This is true only while setInitialSwitchSelection runs, and the checked-change listener
     * checks it.
     */
    private var showingSelection = false

    init {
        LayoutInflater.from(context).inflate(R.layout.settings_section, this, true)

        // Index 0 is the icon and index 1 is the label, per R.styleable.settingsSection.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.settingsSection, 0, 0)

        container = findViewById(R.id.settingsSectionContainer)
        icon = findViewById(R.id.settingsSectionIcon)
        label = findViewById(R.id.settingsSectionName)
        toggle = findViewById(R.id.settingsSectionSwitch)

        icon.setImageDrawable(attributes.getDrawable(0))

        label.text = attributes.getString(1)

        // The array is recycled once both attributes are read.
        attributes.recycle()
    }

    fun setSwitchListener(listener: SettingsListener, settingType: SettingType) {
        // This fires on the user's changes, not on setInitialSwitchSelection. It replaces any earlier
        // listener.
        toggle.setOnCheckedChangeListener { _, isChecked ->
            if (!showingSelection) listener.onToggled(isChecked, settingType)
        }
    }

    /**
     * Shows a stored value: the listener is not told of it.
     */
    fun setInitialSwitchSelection(initialSelection: Boolean) {
        showingSelection = true
        // setChecked calls the change listener at once, and only if the value differs.
        toggle.isChecked = initialSelection
        // The flag is cleared so that later user toggles are forwarded again.
        showingSelection = false
    }
}
