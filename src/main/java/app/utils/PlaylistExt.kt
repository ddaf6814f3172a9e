package app.utils

import app.dao.PlaylistDao
import app.dao.createWatchLater
import org.cylebex.arch.model.Playlist

fun PlaylistDao.getOrCreateWatchLaterPlaylist(): Playlist = createWatchLater()!!
