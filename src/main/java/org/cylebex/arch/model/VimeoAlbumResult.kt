/*
 * Holds one page of album videos, with page counters, navigation links and VideoBean entries
 * inside a nullable result.
 */
package org.cylebex.arch.model

class VimeoAlbumResult {
    var result: ResultBean? = null

    open class ResultBean {
        var page = 0
        var per_page = 0
        var total = 0
        var paging: PagingBean? = null
        var data: List<VideoBean>? = null
        /**
         * Starts at -1, unlike the zero counters above, until it is assigned.
         */
        var status = -1

        class PagingBean {
            var next: String? = null
            var previous: String? = null
            var first: String? = null
            var last: String? = null
        }
    }
}
