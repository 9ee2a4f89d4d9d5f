/*
 * Carries one round result (player names, display names, scores and an outcome string) as a
 * Parcelable so it can travel in a fragment's arguments Bundle. Constructor values are copied into
 * private fields, which get and set methods expose. writeToParcel and Creator use the same fixed
 * field order, and null never ends up stored because setters and Creator turn it into an empty
 * string.
 */
package app.event.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter defaults to an empty string, so RoundResultArgs() holds no players and an empty
 * outcome.
 */
class RoundResultArgs(
        winningPlayerName: String = "",
        winningPlayerDisplayName: String = "",
        winningPlayerScore: String = "",
        losingPlayerName: String = "",
        losingPlayerDisplayName: String = "",
        losingPlayerScore: String = "",
        winLossTieBye: String = "",
) : Parcelable {

    private var winningPlayerName: String = ""

    /**
     * The display names are stored and parceled but have no accessors here.
     */
    private var winningPlayerDisplayName: String = ""

    private var winningPlayerScore: String = ""

    private var losingPlayerName: String = ""

    private var losingPlayerDisplayName: String = ""

    private var losingPlayerScore: String = ""

    /**
     * RoundCompleteFragment compares this with "win", "loss" and "tie" and treats any other value
     * as a bye.
     */
    private var winLossTieBye: String = ""

    init {
        this.winningPlayerName = winningPlayerName
        this.winningPlayerDisplayName = winningPlayerDisplayName
        this.winningPlayerScore = winningPlayerScore
        this.losingPlayerName = losingPlayerName
        this.losingPlayerDisplayName = losingPlayerDisplayName
        this.losingPlayerScore = losingPlayerScore
        this.winLossTieBye = winLossTieBye
    }

    fun getLosingPlayerName(): String {
        return losingPlayerName
    }

    fun getLosingPlayerScore(): String {
        return losingPlayerScore
    }

    fun getWinLossTieBye(): String {
        return winLossTieBye
    }

    fun getWinningPlayerName(): String {
        return winningPlayerName
    }

    fun getWinningPlayerScore(): String {
        return winningPlayerScore
    }

    fun setLosingPlayerName(value: String?) {
        losingPlayerName = value ?: ""
    }

    fun setLosingPlayerScore(value: String?) {
        losingPlayerScore = value ?: ""
    }

    fun setWinLossTieBye(value: String?) {
        winLossTieBye = value ?: ""
    }

    fun setWinningPlayerName(value: String?) {
        winningPlayerName = value ?: ""
    }

    fun setWinningPlayerScore(value: String?) {
        winningPlayerScore = value ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: createFromParcel reads the seven strings by position, so
     * changing one side alone swaps fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(winningPlayerName)
        dest.writeString(winningPlayerDisplayName)
        dest.writeString(winningPlayerScore)
        dest.writeString(losingPlayerName)
        dest.writeString(losingPlayerDisplayName)
        dest.writeString(losingPlayerScore)
        dest.writeString(winLossTieBye)
    }

    class Creator : Parcelable.Creator<RoundResultArgs> {
        override fun createFromParcel(parcel: Parcel): RoundResultArgs {
            return RoundResultArgs(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
            )
        }

        override fun newArray(size: Int): Array<RoundResultArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RoundResultArgs> = Creator()
    }
}
