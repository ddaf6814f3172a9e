/*
 * Carries counts of active and finished downloads on top of a DownloadJob built from its defaults.
 * Equality needs equal inherited job fields plus both counts, and only the two counts go into a
 * parcel.
 */
package org.cylebex.arch.model

import android.os.Parcel
import android.os.Parcelable

class DownloadStatistic(
    var downloadingCount: Int = 0,
    var downloadedCount: Int = 0

) : DownloadJob(), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (other !is DownloadStatistic) return false
        return super.equals(other) &&
                other.downloadedCount == downloadedCount &&
                other.downloadingCount == downloadingCount
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + downloadingCount
        result = 31 * result + downloadedCount
        return result
    }

    /**
     * Writes downloadingCount then downloadedCount, the order createFromParcel passes them to the
     * constructor; inherited fields come back as their defaults.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(downloadingCount)
        out.writeInt(downloadedCount)
    }

    companion object CREATOR : Parcelable.Creator<DownloadStatistic> {
        override fun createFromParcel(parcel: Parcel): DownloadStatistic {
            return DownloadStatistic(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DownloadStatistic?> {
            return arrayOfNulls(size)
        }
    }
}
