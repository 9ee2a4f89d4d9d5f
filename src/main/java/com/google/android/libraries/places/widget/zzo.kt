/*
 * Exposes the fragment's updateImage as a one-argument function bound to a single fragment; invoke
 * casts its argument to zzow and its receiver to PlaceDetailsCompactFragment before calling
 * through.
 */
package com.google.android.libraries.places.widget

import com.google.android.libraries.places.internal.zzow
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the fragment's updateImage, which posts the image update to the fragment's view.
 */
internal class zzo(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PlaceDetailsCompactFragment::class.java,
    "updateImage",
    "updateImage(Lcom/google/android/libraries/places/widget/internal/placedetails/PlaceDetailsViewModel\$PlaceImage;)V",
    0
), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val placeImage = p1 as zzow
        val fragment = receiver as PlaceDetailsCompactFragment
        // requireView throws if the fragment has no view at that moment, and post runs the update
        // later on the view's UI thread.
        fragment.requireView().post { PlaceDetailsCompactFragment.`access$3700`(fragment, placeImage) }
        return Unit
    }
}
