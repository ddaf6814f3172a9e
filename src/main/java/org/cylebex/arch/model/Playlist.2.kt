package org.cylebex.arch.model

fun Playlist.addVideo(videoId: String) {
    if (videoIds.isEmpty()) this.videoIds = videoId
    else if (!videoIds.contains(videoId)) {
        this.videoIds = "${videoIds}|$videoId"
    }
}

fun Playlist.removeVideo(videoId: String) {
    if (videoIds.isEmpty()) return
    if (videoIds == videoId) {
        videoIds = ""
        return
    }
    videoIds = videoIds.removeVideoId(videoId)
}

fun String.removeVideoId(videoId: String): String {
    val start = this.indexOf(videoId)
    if (start < 0) return this
    return if (this.startsWith(videoId)) {
        removeRange(start, start + videoId.length + 1)
    } else {
        removeRange(start - 1, start + videoId.length).toString()
    }
}
