package com.google.android.libraries.places.widget

import com.google.android.libraries.places.internal.zzot
import com.google.android.libraries.places.internal.zzow

// Loads the bitmap of the place image and shows it in the fragment's image view.
internal class zzq(
    private val fragment: PlaceDetailsCompactFragment,
    private val placeImage: zzow
) {
    suspend fun load() {
        // If the view model returns null, no lookup runs and the image view gets a null bitmap.
        val image = this.fragment.viewModel.zzd()?.let {
            // Throws if the place image is not a zzot.
            return@let it.zze().zza((placeImage as zzot).zza())
        }
        fragment.image.setImageBitmap(image)
    }
}
