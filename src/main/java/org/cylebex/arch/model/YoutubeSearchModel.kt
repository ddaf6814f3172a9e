/*
 * Models paged search hits: each item's video id is at id.videoId, and nextPageToken here has no
 * default.
 */
package org.cylebex.arch.model

data class YoutubeSearchModel(
    val pageInfo: PageInfo,
    val nextPageToken: String,
    val items: List<ItemsItem>
) {
    data class ItemsItem(
        val id: Id
    )

    data class Id(
        val videoId: String
    )

    data class PageInfo(
        val totalResults: Int
    )

}
