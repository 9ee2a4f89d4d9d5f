/*
 * Rebuilds an AutocompleteListDensity from the enum constant name read from the parcel; a null
 * name throws.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzb : Parcelable.Creator<AutocompleteListDensity> {
    override fun newArray(size: Int) = arrayOfNulls<AutocompleteListDensity?>(size)

    override fun createFromParcel(source: Parcel) = AutocompleteListDensity.valueOf(source.readString()!!)
}
