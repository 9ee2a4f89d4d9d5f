/*
 * Text input that drops focus when Back or Enter arrives before the input method, then still runs
 * the default handling.
 */
package com.misatix.winter_orb.features.common.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import logging.Logger

class EditTextSoftKeyBoard(context: Context, attrs: AttributeSet?): TextInputEditText(context, attrs) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Matches both key-down and key-up events, so clearFocus can run twice for one press.
        if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ENTER )
        {
            Logger.instance.log("BackPressed")
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
