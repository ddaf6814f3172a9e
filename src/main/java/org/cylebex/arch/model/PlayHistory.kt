/*
 * Room row holding one video's playback progress, update time and language, keyed by videoId.
 */
package org.cylebex.arch.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PlayHistory(
    @PrimaryKey var videoId: String,
    var progress: Int,
    var updateTime: Long,
    var lan: String
)
