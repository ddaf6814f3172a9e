/*
 * Models a paged listing whose items carry their video id under snippet.resourceId, plus result
 * totals, per-page size and a next-page token.
 */
package org.cylebex.arch.model

data class YoutubeListModel(
    val nextPageToken: String = "",
    val pageInfo: PageInfo,
    val items: List<ItemsItem>
) {
    data class ItemsItem(
        val snippet: Snippet
    )

    data class ResourceId(
        val videoId: String
    )

    data class Snippet(
        val resourceId: ResourceId
    )

    data class PageInfo(
        val totalResults: Int,
        val resultsPerPage: Int
    )
}
