/*
 * A clickable text span tied to one fragment and one place; a click passes fragment.zzd(place) to
 * fragment.zzc, then calls zzf on the fragment's analyticsReporter.
 */
package com.google.android.libraries.places.widget

import android.text.style.ClickableSpan
import android.view.View
import com.google.android.libraries.places.api.model.Place

class zzr internal constructor(
    private val fragment: PlaceDetailsCompactFragment,
    private val place: Place
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.zzc(fragment.zzd(place))
        fragment.analyticsReporter.zzf()
    }
}
