/*
 * Groups a list of video id strings under one language value.
 */
package org.cylebex.arch.model

data class VideoIdsBean(
    var language: String,
    var videos: List<String>
)
