/*
 * Holds details for each video by id: title, publish time, duration and view count, all kept as
 * unparsed strings.
 */
package org.cylebex.arch.model

data class YoutubeVideosModel(
    val items: List<ItemsItem>
) {
    data class ItemsItem(
        val snippet: Snippet,
        val id: String,
        val contentDetails: ContentDetails,
        val statistics: Statistics
    )

    data class ContentDetails(
        val duration: String
    )

    data class Statistics(
        val viewCount: String
    )

    data class Snippet(
        val publishedAt: String,
        val title: String,
        val description: String = ""
    )
}
