/*
 * Holds one video entry as a Parcelable model with text metadata, a watch progress, a status code
 * and optional pictures and files. Instances come from the constructor, from a download job
 * through createFromDownloadJob, or from a Parcel through CREATOR, whose reads must follow exactly
 * the order writeToParcel writes. Status is changed through setDelete and setNoData and tested
 * through the is-getters. The derived getters turn duration into a percentage, pick a share link
 * by the id's form and pick a typeface by language.
 */
package org.cylebex.arch.model

import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import app.locale.FontProvider

data class GospelVideo(
    var videoId: String = "",
    var title: String = "",
    var duration: String = "",
    var viewCount: String = "",
    var publishedDate: String = "",
    var thumbnailURL: String = "",
    var thumbnailHighURL: String = "",
    var description: String = "",
    var videoLink: String = "",
    var progress: Int = 0,
    var language: String = "",
    var release_time: String = "",
    var pictures: VideoBean.PicturesBean? = null,
    var files: List<VideoBean.File>? = null,
    var status: Int = 0,
    var savePath: String? = ""
) : Parcelable {
    /**
     * Compares twelve fields, the same ones hashCode mixes, so equal objects hash alike;
     * release_time, pictures, files and savePath are ignored, so two entries that differ only
     * there count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is GospelVideo) {
            return false
        }
        return (this.videoId == other.videoId && this.title == other.title && this.duration == other.duration
                && this.publishedDate == other.publishedDate && this.thumbnailURL == other.thumbnailURL
                && this.thumbnailHighURL == other.thumbnailHighURL && this.viewCount == other.viewCount
                && this.description == other.description
                && this.videoLink == (other.videoLink)
                && this.progress == (other.progress)
                && this.language == (other.language)
                && this.status == (other.status))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GospelVideo> = object : Parcelable.Creator<GospelVideo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): GospelVideo {
                // Reads in the same order writeToParcel writes, and any reordering on one side
                // shifts every later value. The !! on each string read throws if a null string was
                // written; savePath alone is read back as nullable.
                return GospelVideo(
                    videoId = parcel.readString()!!,
                    title = parcel.readString()!!,
                    duration = parcel.readString()!!,
                    viewCount = parcel.readString()!!,
                    publishedDate = parcel.readString()!!,
                    thumbnailURL = parcel.readString()!!,
                    thumbnailHighURL = parcel.readString()!!,
                    description = parcel.readString()!!,
                    videoLink = parcel.readString()!!,
                    progress = parcel.readInt(),
                    language = parcel.readString()!!,
                    release_time = parcel.readString()!!,
                    pictures = parcel.readParcelable(GospelVideo::class.java.classLoader),
                    files = if (parcel.readInt() == 0) null else mutableListOf<VideoBean.File?>().let { list ->
                        repeat(parcel.readInt()) {
                            // The first int read above is the null flag (0 means null) and the
                            // second is the item count, matching the two ints writeToParcel puts
                            // before the items.
                            list.add(parcel.readParcelable(GospelVideo::class.java.classLoader))
                        }
                        list as List<VideoBean.File>
                    },
                    status = parcel.readInt(),
                    savePath = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GospelVideo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Status codes kept in status; NORMAL is also the constructor default.
         */
        const val NORMAL = 0
        const val NO_DATA = 1
        const val DELETED = 2

        /**
         * Copies the job's fields; thumbnailHighURL reuses the job's single thumbnail, while
         * viewCount, publishedDate, release_time and savePath keep their empty defaults and status
         * stays NORMAL.
         */
        fun createFromDownloadJob(downloadJob: DownloadJob): GospelVideo {
            return GospelVideo().apply {
                videoId = downloadJob.id
                title = downloadJob.title
                duration = downloadJob.duration
                thumbnailURL = downloadJob.thumbnailUrl
                thumbnailHighURL = thumbnailURL
                videoLink = downloadJob.url
                description = downloadJob.des
                language = downloadJob.lan
                progress = downloadJob.progress
            }
        }
    }

    // Progress as a percentage of the duration
    fun getPercentProgress(): Int {
        // Divides progress by the duration in milliseconds: duration "2:00" gives 120000, so
        // progress 30000 yields 25. A duration that parses to zero, such as an empty or unparsable
        // string, returns 0 instead of dividing by zero.
        val timeInMillis = duration.timeStringToInt()
        if (timeInMillis > 0) {
            return (progress.toFloat() / timeInMillis * 100).toInt()
        }
        return 0
    }

    val shareUrl: String get() {
        // An all-digits id gets a Facebook watch link, and any other id gets a YouTube short link.
        return if (TextUtils.isDigitsOnly(videoId)) {
            "https://www.facebook.com/watch/?v=$videoId"
        } else {
            "https://youtu.be/$videoId"
        }
    }

    val typeface: Typeface? get() {
        // Only the codes "my" and "ar" get a font from FontProvider; every other language returns
        // null.
        return if (language == "my" || language == "ar") {
            FontProvider.fontFor(language)
        } else {
            null
        }
    }

    fun setDelete() {
        status = DELETED
    }

    fun setNoData() {
        status = NO_DATA
    }

    override fun describeContents() = 0

    override fun hashCode(): Int {
        var result = videoId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + viewCount.hashCode()
        result = 31 * result + publishedDate.hashCode()
        result = 31 * result + thumbnailURL.hashCode()
        result = 31 * result + thumbnailHighURL.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + videoLink.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + progress
        result = 31 * result + status
        return result
    }

    val isDeleted: Boolean
        get() = this.status == DELETED

    val isNOData: Boolean
        get() = this.status == NO_DATA

    val isNormal: Boolean
        get() = this.status == NORMAL

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(videoId)
            writeString(title)
            writeString(duration)
            writeString(viewCount)
            writeString(publishedDate)
            writeString(thumbnailURL)
            writeString(thumbnailHighURL)
            writeString(description)
            writeString(videoLink)
            writeInt(progress)
            writeString(language)
            writeString(release_time)
            writeParcelable(pictures, flags)
            // files is framed as a flag int (0 for null, 1 for present), then a count, then each
            // item, the shape createFromParcel reads back.
            if (files == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(files!!.size)
                for (file in files!!) {
                    writeParcelable(file, flags)
                }
            }
            writeInt(status)
            writeString(savePath)
        }
    }

    override fun toString(): String {
        return "GospelVideo(videoId=$videoId, title=$title, duration=$duration, viewCount=$viewCount, publishedDate=$publishedDate, thumbnailURL=$thumbnailURL, thumbnailHighURL=$thumbnailHighURL, description=$description, videoLink=$videoLink, progress=$progress, language=$language, release_time=$release_time, pictures=$pictures, files=$files, status=$status, savePath=$savePath)"
    }
}
