/*
 * Carries one push message's persona id, event id and type, and moves it between components as a
 * Parcelable. Gson fills it from a push data map, matching the type by the numeric strings in each
 * constant's SerializedName tag, while the parcel form stores the constant's name instead.
 * writeToParcel and CREATOR must use the same fields in the same order: persona id, event id, a
 * type flag, then the type name only when the flag is 1.
 */
package com.misatix.winter_orb.features.common.services.SyndicateMessenger

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
class MessageDto (
    var personaId: String? = null,
    @JvmField var eventId: Long = 0,
    @JvmField var type: MessageType? = null
): Parcelable {
    /**
     * Each constant carries a SerializedName tag holding a number in string form. The numbers skip from 10 to
     * 35, so the ordinal cannot stand in for them.
     */
    enum class MessageType {

        @SerializedName("0")
        UNDEFINED,

        @SerializedName("1")
        VENUE_CHANGED,

        @SerializedName("2")
        PLAYER_RESERVED,

        @SerializedName("3")
        PLAYER_RESERVATION_CANCELLED,

        @SerializedName("4")
        ROUND_STARTED,

        @SerializedName("5")
        RESULT_SUBMITTED,

        @SerializedName("6")
        PLAYER_REGISTERED,

        @SerializedName("7")
        PLAYER_DROPPED,

        @SerializedName("8")
        ROUND_CERTIFIED,

        @SerializedName("9")
        EVENT_STARTED,

        @SerializedName("10")
        EVENT_ENDED,

        @SerializedName("35")
        MATCH_FOUND,

        @SerializedName("36")
        QUEUE_JOINED,

        @SerializedName("37")
        QUEUE_LEFT,

        @SerializedName("43")
        DRAFT_PODS_UPDATED,

        @SerializedName("44")
        ENTITLEMENT_ASSIGNED,

        @SerializedName("999")
        TOAST;

        /**
         * Reads the SerializedName value back by reflection on the enum constant's own field; a
         * constant with no such field or no annotation gives null.
         */
        private val serializedName: String?
            get() {
                return try {
                    val field = MessageType::class.java.getField(this.name)
                    val annotation = field.getAnnotation(SerializedName::class.java)
                    annotation?.value
                } catch (e: NoSuchFieldException) {
                    null
                }
            }

        /**
         * Parses the tag, so MATCH_FOUND gives 35 and TOAST gives 999; a null tag gives 0, the
         * same number as UNDEFINED.
         */
        fun intValue(): Int {
            val value = this.serializedName ?: return 0
            return value.toInt()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, mode: Int) {
        dest.writeString(personaId)
        dest.writeLong(eventId)
        // The flag lets a null type round-trip: 0 means no string follows, and createFromParcel
        // reads the flag before deciding whether to read a name.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The constant's name is written, not its tag, so MessageType.valueOf on the reading
            // side can restore it.
            dest.writeString(type!!.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<MessageDto> {
        override fun createFromParcel(parcel: Parcel): MessageDto {
            return MessageDto(
                parcel.readString(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else MessageType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MessageDto?> {
            return arrayOfNulls(size)
        }

    }
}
