/*
 * Carries one search filter, its name, values, type, label and position, through an Android
 * Parcel, such as inside a Bundle. position is private and read through getPosition. CREATOR
 * rebuilds instances through the protected Parcel constructor.
 */
package cardsearch

import android.os.Parcel
import android.os.Parcelable

open class SearchFilterParcel : Parcelable {
    @JvmField
    val name: String?
    @JvmField
    val values: List<String>?
    @JvmField
    val type: String?
    @JvmField
    val label: String?
    private var position: Int

    constructor(name: String?, values: List<String>?, type: String?, label: String?, position: Int) {
        this.name = name
        this.values = values
        this.type = type
        this.label = label
        this.position = position
    }

    /**
     * Reads must follow the order of writeToParcel exactly: name, type, values, label, position;
     * values comes after type here although it is declared before it.
     */
    protected constructor(parcel: Parcel) {
        name = parcel.readString()
        type = parcel.readString()
        values = parcel.createStringArrayList()
        label = parcel.readString()
        position = parcel.readInt()
    }

    fun getPosition(): Int {
        return position
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeStringList(values)
        dest.writeString(label)
        dest.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilterParcel> =
            object : Parcelable.Creator<SearchFilterParcel> {
                override fun createFromParcel(`in`: Parcel): SearchFilterParcel {
                    return SearchFilterParcel(`in`)
                }

                // Returns an array of the requested size holding only nulls, for the framework to
                // fill.
                override fun newArray(size: Int): Array<SearchFilterParcel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
