/*
 * Describes one download: media metadata plus the download's id, path, state, times, size and
 * progress. It parcels itself field by field, and createFromParcel reads them back in the same
 * order into the constructor. Equality, used by DownJobDiff, compares only a subset of the fields.
 */
package org.cylebex.arch.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Open, with open title and downloadId, so DownloadStatistic can extend it using these defaults;
 * downloadState starts at 1.
 */
open class DownloadJob (
    var id :String                     = "",
    open var title     :String                     = "",
    var thumbnailUrl :String                     = "",
    var duration        :String                     = "",
    var des          :String                     = "",
    var lan              :String                     = "",
    var url              :String                     = "",
    open var downloadId         :Int                        = 0,
    var savePath         :String                     = "",
    var downloadState   :Int                        = 1,
    var startTime         :Long                       = 0,
    var doneTime        :Long                       = 0,
    var size               :Int                        = 0,
    var progress        :Int = 0
) : Parcelable {

    /**
     * Compares id, title, thumbnailUrl, duration, lan, downloadState and size; des, url,
     * downloadId, savePath, both times and progress are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DownloadJob) return false
        return other.id == this.id && other.title == this.title
                && other.thumbnailUrl == this.thumbnailUrl &&
                other.duration == this.duration &&
                other.lan == this.lan && other.downloadState == this.downloadState &&
                other.size == this.size
    }

    /**
     * Folds fields in declaration order with multiplier 31, starting from the hash of id; progress
     * is not included.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + des.hashCode()
        result = 31 * result + lan.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + downloadId
        result = 31 * result + savePath.hashCode()
        result = 31 * result + downloadState
        result = 31 * result + startTime.hashCode()
        result = 31 * result + doneTime.hashCode()
        result = 31 * result + size
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the reads in createFromParcel: seven strings, downloadId, savePath,
     * downloadState, two longs, size, then progress.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(thumbnailUrl)
        out.writeString(duration)
        out.writeString(des)
        out.writeString(lan)
        out.writeString(url)
        out.writeInt(downloadId)
        out.writeString(savePath)
        out.writeInt(downloadState)
        out.writeLong(startTime)
        out.writeLong(doneTime)
        out.writeInt(size)
        out.writeInt(progress)
    }

    /**
     * Named CREATOR because Android parceling looks up a static field by that name to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<DownloadJob> {
        override fun createFromParcel(parcel: Parcel): DownloadJob {
            // Reads positionally; each !! throws NullPointerException if a string read back is
            // null.
            return DownloadJob(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DownloadJob?> {
            return arrayOfNulls(size)
        }
    }
}
