/*
 * Holds three strings, a playlist id, a video id and lan, and lets Android pass them between
 * components as a Parcel.
 */
package org.cylebex.arch.model

import android.os.Parcel
import android.os.Parcelable

data class PlaylistIds(var playlistId: String, var videoId: String, var lan: String) : Parcelable {

    constructor() : this("", ",", ",")

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(playlistId)
            writeString(videoId)
            writeString(lan)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlaylistIds> {
            // Reads the strings back in the order writeToParcel wrote them; a null read throws
            // through the !! checks.
            override fun createFromParcel(source: Parcel) = PlaylistIds(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PlaylistIds>(size)
        }
    }

    override fun describeContents() = 0
}
