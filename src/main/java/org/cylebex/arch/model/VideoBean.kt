/*
 * Models a video with its files, picture sizes and play stats. The nested file and picture types
 * are Parcelables and can cross process boundaries, while the outer bean and the stats type are
 * not Parcelable. Each Parcelable writes its fields in a fixed order and rebuilds through a Parcel
 * constructor that reads them back in that same order. PicturesBean nests its SizesBean list
 * inside its own parcel.
 */
package org.cylebex.arch.model

import android.os.Parcel
import android.os.Parcelable

class VideoBean {
    var videoId: String = ""
    var uri: String? = null
    var name: String? = null
    var description: String? = null
    var duration = 0
    var files: List<File>? = null
    var pictures: PicturesBean? = null
    var release_time: String? = null
    var stats: StatsBean? = null
    /**
     * Stays -1 until a status is assigned.
     */
    var status: Int = -1
    var language: String = ""

    open class File() : Parcelable {
        var width = 0
        var link: String? = null

        /**
         * Must read width and then link, matching the order used in writeToParcel.
         */
        constructor(parcel: Parcel) : this() {
            width = parcel.readInt()
            link = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(width)
            parcel.writeString(link)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Lets Android recreate File instances, and arrays of them, from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<File> {
            override fun createFromParcel(parcel: Parcel): File {
                return File(parcel)
            }

            override fun newArray(size: Int): Array<File?> {
                return arrayOfNulls(size)
            }
        }

    }

    open class PicturesBean() : Parcelable {
        var sizes: List<SizesBean>? = null
        var width = 0

        constructor(parcel: Parcel) : this() {
            // The list is read first and the width second, mirroring writeToParcel; each element
            // is parsed by SizesBean.CREATOR.
            sizes = parcel.createTypedArrayList(SizesBean.CREATOR)
            width = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes each size entry through that SizesBean's own writeToParcel.
            parcel.writeTypedList(sizes)
            parcel.writeInt(width)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PicturesBean> {
            override fun createFromParcel(parcel: Parcel): PicturesBean {
                return PicturesBean(parcel)
            }

            override fun newArray(size: Int): Array<PicturesBean?> {
                return arrayOfNulls(size)
            }
        }

        open class SizesBean() : Parcelable {
            var width = 0
            var link: String? = null

            constructor(parcel: Parcel) : this() {
                width = parcel.readInt()
                link = parcel.readString()
            }

            /**
             * Builds a size entry directly rather than from a Parcel.
             */
            constructor(width: Int, link: String) : this() {
                this.width = width
                this.link = link
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(width)
                parcel.writeString(link)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<SizesBean> {
                override fun createFromParcel(parcel: Parcel): SizesBean {
                    return SizesBean(parcel)
                }

                override fun newArray(size: Int): Array<SizesBean?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    class StatsBean {
        var plays = 0
    }

}
