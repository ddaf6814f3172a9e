/*
 * Carries one user message as mutable fields and makes it Parcelable, so it can be written to an
 * Android Parcel and rebuilt from one field by field in a fixed order; status also drives the
 * unread check.
 */
package org.cylebex.arch.model

import android.os.Parcel
import android.os.Parcelable

class UserMessage(
    var id: Int = 0,
    var title: String = "",
    var summary: String = "",
    var content: String = "",
    var type: Int = 0,
    var date: Long = 0,
    var userId: String = "",
    var status: Int = 1
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        // Only id, title, summary, date and status are compared; content, type and userId are
        // ignored.
        return other is UserMessage && (other.id == id && other.title == title && other.status == status && other.date == date && other.summary == summary)
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + type
        result = 31 * result + date.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + status
        return result
    }

    /**
     * Status 0 means unread, so a message built with the default status of 1 counts as read.
     */
    val isUnread
        get() = status == 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(summary)
        dest.writeString(content)
        dest.writeInt(type)
        dest.writeLong(date)
        dest.writeString(userId)
        dest.writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<UserMessage> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them; the !! holds because
         * only non-null strings are ever written.
         */
        override fun createFromParcel(parcel: Parcel) = UserMessage(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<UserMessage?> {
            return arrayOfNulls(size)
        }
    }

}
