/*
 * Holds a video id with a lan string, both defaulting to empty.
 */
package org.cylebex.arch.model

data class VideoIdLan(
    val videoId: String = "",
    val lan: String = ""
)
