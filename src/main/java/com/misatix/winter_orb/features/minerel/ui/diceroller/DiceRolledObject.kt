/*
 * Holds one die result (its side count, an image resource and the value rolled) and moves it
 * through Android Parcels. writeObject writes the three fields as ints, and the private Parcel
 * constructor reads them back in the same order, reached through Creator and fromParcel.
 */
package com.misatix.winter_orb.features.minerel.ui.diceroller

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlin.random.Random

@Keep
data class DiceRolledObject(
    var diceRolled: Int,
    var diceImageRes: Int,
    var amountRolled: Int = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object ParcelHelper{
        @JvmField
        val CREATOR = Creator()

        fun fromParcel(parcel: Parcel) = DiceRolledObject(parcel)

        /**
         * A die of diceRolled sides, rolled: amountRolled is 1 to diceRolled, each equally likely.
         * diceRolled 0 marks a filler entry between dice, which is not rolled.
         */
        fun roll(diceRolled: Int, diceImageRes: Int) = DiceRolledObject(
            diceRolled,
            diceImageRes,
            if (diceRolled > 0) Random.nextInt(1, diceRolled + 1) else 0
        )

        fun writeObject(
            dice: DiceRolledObject,
            dest: Parcel,
            flags: Int
        ) = dest.run {
            // The order must match the private Parcel constructor: diceRolled, diceImageRes,
            // amountRolled; swapping two writes would swap those fields on read.
            writeInt(dice.diceRolled)
            writeInt(dice.diceImageRes)
            writeInt(dice.amountRolled)
        }
    }

    class Creator: Parcelable.Creator<DiceRolledObject> {
        override fun createFromParcel(parcel: Parcel) = DiceRolledObject.fromParcel(parcel)

        override fun newArray(size: Int): Array<DiceRolledObject?> = arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : this(
        diceRolled = parcel.readInt(),
        diceImageRes = parcel.readInt(),
        amountRolled = parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeObject(this, dest, flags)
    }
}
