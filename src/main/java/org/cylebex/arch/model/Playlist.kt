/*
 * Room entity and Parcelable for a playlist whose videos are stored as one "|"-separated id
 * string. Extension functions edit that string in place: addVideo appends ids not yet present, and
 * removeVideo drops one whole id through removeVideoId. isSelected is left out of equality and
 * hashing but still travels through parcels.
 */
package org.cylebex.arch.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.room.Entity
import androidx.room.PrimaryKey

import org.cylebex.arch.app.ArchApp

/**
 * 播放列表
 */
@Entity
data class Playlist constructor(
    @PrimaryKey var playlistId: String,
    var playlistName: String,
    var videoIds: String,
    var createTime: Long,
    var lan: String,
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Empty strings and zero time, with isSelected left at its default of false.
     */
    constructor() : this("", "", "", 0, "")

    /**
     * 视频数量
     */
    fun videoCount(): Int {
        return if (videoIds.isEmpty()) {
            0
        } else {
            // Counts pieces whose digits-only status equals ArchApp.numericVideoIds, so "12|ab|34"
            // gives 2 when that flag is true and 1 when it is false.
            videoIds.split("|").filter { TextUtils.isDigitsOnly(it) == ArchApp.numericVideoIds }.size
        }
    }

    /**
     * 是否是稍后播放
     */
    fun isWatchLater(): Boolean {
        // A substring check, so any id containing "watch_later" counts.
        return playlistId.contains(WATCH_LATER_PLAYLIST_ID)
    }

    /**
     * 是否是创建播放列表项
     */
    fun isCreatePlaylist(): Boolean = CREATE_PLAYLIST == playlistId

    // isSelected is not part of equality
    override fun equals(other: Any?): Boolean {
        if (other !is Playlist) {
            return false
        }
        return playlistId == other.playlistId && playlistName == other.playlistName
                && videoIds == other.videoIds && createTime == other.createTime && lan == other.lan
    }

    override fun hashCode(): Int {
        var result = playlistId.hashCode()
        result = 31 * result + playlistName.hashCode()
        result = 31 * result + videoIds.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + lan.hashCode()
        return result
    }

    companion object {

        const val CREATE_PLAYLIST = "create_playlist"
        const val WATCH_LATER_PLAYLIST_ID = "watch_later"

        /**
         * @param name 创建播放列表名称
         */
        fun newCreatePlaylist(name: String): Playlist {
            return Playlist(CREATE_PLAYLIST, name,"",0, "")
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = object : Parcelable.Creator<Playlist> {
            // Fields are read in the order writeToParcel writes them, and isSelected comes back
            // true for any nonzero int.
            override fun createFromParcel(parcel: Parcel): Playlist {
                return Playlist(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Playlist?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(playlistId)
        out.writeString(playlistName)
        out.writeString(videoIds)
        out.writeLong(createTime)
        out.writeString(lan)
        out.writeInt(if (isSelected) 1 else 0)
    }
}

fun Playlist.addVideo(videoId: String) {
    if (videoIds.isEmpty()) this.videoIds = videoId
    else if (!videoIds.split("|").contains(videoId)) {
        this.videoIds = "${videoIds}|$videoId"
    }
}

fun Playlist.removeVideo(videoId: String) {
    if (videoIds.isEmpty()) return
    // A lone id has no separator to strip, so the string is cleared directly.
    if (videoIds == videoId) {
        videoIds = ""
        return
    }
    videoIds = videoIds.removeVideoId(videoId)
}

fun String.removeVideoId(videoId: String): String {
    // Padding with "|" lets only whole ids match. For "a|bc|d" and "bc", start is 2 and
    // removeRange(1, 4) drops "|bc", leaving "a|d". When start is 0 the id is first and goes with
    // its trailing "|".
    val start = "|$this|".indexOf("|$videoId|")
    if (start < 0) return this
    return if (start == 0) {
        removeRange(start, start + videoId.length + 1)
    } else {
        removeRange(start - 1, start + videoId.length).toString()
    }
}
