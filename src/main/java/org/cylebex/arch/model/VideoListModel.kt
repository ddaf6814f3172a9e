package org.cylebex.arch.model

data class VideoListModel(
    var listId: String = "",
    var nextPageToken: Int, var nextPageTokenStr: String? = "",
    var totalResults: Int,
    var list: MutableList<GospelVideo>
) {
    /**
     * Empty first page: blank list id, zero tokens and an empty mutable result list.
     */
    constructor() : this("", 0, "", 0, ArrayList())

    // Equality only looks at the list id and the paging tokens, not at the results
    override fun equals(other: Any?): Boolean {
        return other is VideoListModel && listId == other.listId && nextPageToken == other.nextPageToken && nextPageTokenStr == other.nextPageTokenStr
    }
}
