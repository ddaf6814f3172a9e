/*
 * Wraps an unpaged VideoBean list and a status that defaults to 0.
 */
package org.cylebex.arch.model

class VimeoMultipleResult {
    var result: Result? = null

    class Result {
        var list: List<VideoBean>? = null
        var status = 0
    }
}
