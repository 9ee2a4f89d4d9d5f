/*
 * Rebuilds an AutocompleteUiIcon by reading one int from the parcel and passing it to the
 * constructor.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzd : Parcelable.Creator<AutocompleteUiIcon> {
    override fun newArray(size: Int) = arrayOfNulls<AutocompleteUiIcon?>(size)

    override fun createFromParcel(source: Parcel) = AutocompleteUiIcon(
        source.readInt()
    )
}
