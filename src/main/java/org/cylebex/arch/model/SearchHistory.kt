/*
 * One stored search, with an id, the search text, lan and a time value, that can travel through a
 * Parcel.
 */
package org.cylebex.arch.model

import android.os.Parcel
import android.os.Parcelable

data class SearchHistory(val id: Int, val text: String, val lan: String, val time: Long) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchHistory> {
            // Reads fields back in exactly the order writeToParcel writes them: int, string,
            // string, long.
            override fun createFromParcel(source: Parcel): SearchHistory = SearchHistory(
                source.readInt(), source.readString()!!, source.readString()!!, source.readLong()
            )

            override fun newArray(size: Int): Array<SearchHistory?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(text)
        writeString(lan)
        writeLong(time)
    }
}
