/*
 * Binds a mana selector controller; the bind override only forwards its arguments unchanged to the
 * base class.
 */
package app.selection

import android.view.View
import androidx.lifecycle.LifecycleOwner
import cardsearch.ManaSelectorController

class ColorFilterPanel: ManaSelectorController() {
    override fun bind(view: View?, lifecycleOwner: LifecycleOwner, text: String?) {
        super.bind(view, lifecycleOwner, text)
    }
}
