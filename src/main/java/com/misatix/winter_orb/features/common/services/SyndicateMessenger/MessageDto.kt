package com.misatix.winter_orb.features.common.services.SyndicateMessenger

import Xa.c_2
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
     * Each constant carries a c_2 tag holding a number in string form. The numbers skip from 10 to
     * 35, so the ordinal cannot stand in for them.
     */
    enum class MessageType {

        @c_2("0")
        UNDEFINED,

        @c_2("1")
        VENUE_CHANGED,

        @c_2("2")
        PLAYER_RESERVED,

        @c_2("3")
        PLAYER_RESERVATION_CANCELLED,

        @c_2("4")
        ROUND_STARTED,

        @c_2("5")
        RESULT_SUBMITTED,

        @c_2("6")
        PLAYER_REGISTERED,

        @c_2("7")
        PLAYER_DROPPED,

        @c_2("8")
        ROUND_CERTIFIED,

        @c_2("9")
        EVENT_STARTED,

        @c_2("10")
        EVENT_ENDED,

        @c_2("35")
        MATCH_FOUND,

        @c_2("36")
        QUEUE_JOINED,

        @c_2("37")
        QUEUE_LEFT,

        @c_2("43")
        DRAFT_PODS_UPDATED,

        @c_2("44")
        ENTITLEMENT_ASSIGNED,

        @c_2("999")
        TOAST;

        /**
         * Reads the tag by reflection on the constant's own field. It is null when there is no
         * such field or the field has no tag.
         */
        private val serializedName: String?
            get() {
                return try {
                    val field = MessageType::class.java.getField(this.name)
                    val annotation = field.getAnnotation(c_2::class.java)
                    annotation?.value
                } catch (e: NoSuchFieldException) {
                    null
                }
            }

        /**
         * Gives the tag as a number, for example ROUND_STARTED gives 4 and TOAST gives 999. A
         * constant without a tag gives 0. A tag that is not numeric throws NumberFormatException.
         */
        fun intValue(): Int {
            val value = this.serializedName ?: return 0
            return value.toInt()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes must match the order of reads in createFromParcel. The int is a presence
     * flag, so a null type is written without a name.
     */
    override fun writeToParcel(dest: Parcel, mode: Int) {
        dest.writeString(personaId)
        dest.writeLong(eventId)
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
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
