/*
 * Mutable nested holders: the top level carries a status code, token, channel, image and platform
 * fields plus a list of sections, and each section groups video entries and banners under a
 * category, title and order. Every field starts as 0 or null. Only the two innermost entry types
 * implement Parcelable, and each one writes its fields to a Parcel and reads them back through a
 * parcel constructor in the same sequence.
 */
package org.cylebex.arch.model

import android.os.Parcel
import android.os.Parcelable

class HomeModel {
    var status = 0
    var token: String? = null
    var list: List<ListBean>? = null
    var channelId: String? = null
    var imageUrl: String? = null
    var platform: String? = null

    class ListBean {
        var category: String? = null
        var order = 0
        var categoryTitle: String? = null
        var videoList: List<VideoListBean>? = null
        var banner: List<BannerBean>? = null

        class VideoListBean : Parcelable {
            var videoId: String? = null
            var title: String? = null

            constructor() {}
            /**
             * Reads must follow the order writeToParcel writes, videoId then title, or the two
             * strings come back swapped.
             */
            constructor(parcel: Parcel) : this() {
                videoId = parcel.readString()
                title = parcel.readString()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(videoId)
                parcel.writeString(title)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Naming the companion CREATOR exposes it as the static CREATOR field Android looks up
             * when unparcelling.
             */
            companion object CREATOR : Parcelable.Creator<VideoListBean> {
                override fun createFromParcel(parcel: Parcel): VideoListBean {
                    return VideoListBean(parcel)
                }

                override fun newArray(size: Int): Array<VideoListBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class BannerBean : Parcelable {
            var orderNumber = 0
            var imageName: String? = null
            var videoId: String? = null
            /**
             * video is neither written nor read by the parcel code, so a BannerBean rebuilt from a
             * Parcel has it null.
             */
            var video: VideoBean? = null

            constructor() {}
            /**
             * Same sequence as writeToParcel: orderNumber, then imageName, then videoId.
             */
            constructor(parcel: Parcel) : this() {
                orderNumber = parcel.readInt()
                imageName = parcel.readString()
                videoId = parcel.readString()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(orderNumber)
                parcel.writeString(imageName)
                parcel.writeString(videoId)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<BannerBean> {
                override fun createFromParcel(parcel: Parcel): BannerBean {
                    return BannerBean(parcel)
                }

                override fun newArray(size: Int): Array<BannerBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
