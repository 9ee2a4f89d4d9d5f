/*
 * Rebuilds an AutocompleteUiCustomization by reading in fixed order: an int flag, an optional
 * density, a string, an int flag, an optional icon, then a string. A zero flag yields null.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzc : Parcelable.Creator<AutocompleteUiCustomization> {
    override fun newArray(size: Int) = arrayOfNulls<AutocompleteUiCustomization?>(size)

    override fun createFromParcel(source: Parcel) = AutocompleteUiCustomization(
        if (source.readInt() == 0) null else AutocompleteListDensity.CREATOR.createFromParcel(source),
        source.readString(),
        if (source.readInt() == 0) null else AutocompleteUiIcon.CREATOR.createFromParcel(source),
        source.readString()
    )
}
