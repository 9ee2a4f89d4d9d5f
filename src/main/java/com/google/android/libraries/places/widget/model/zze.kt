/*
 * Rebuilds an Orientation from the enum constant name read as a parcel string; a null string
 * throws.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zze : Parcelable.Creator<Orientation> {
    override fun newArray(size: Int) = arrayOfNulls<Orientation?>(size)

    override fun createFromParcel(source: Parcel) = Orientation.valueOf(source.readString()!!)
}
