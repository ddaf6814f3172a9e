package app.utils

import app.dao.PlaylistDao
import app.dao.createWatchLater
import app.locale.LocaleHelper
import org.cylebex.arch.model.Playlist
import org.cylebex.cagtv.phone.R

fun PlaylistDao.getOrCreateWatchLaterPlaylist(): Playlist =
    createWatchLater() ?: Playlist(
        Playlist.WATCH_LATER_PLAYLIST_ID + "_" + LocaleHelper.getApiLanguage2(),
        AppUtils.getString(R.string.playlist_watch_later),
        "",
        System.currentTimeMillis(),
        LocaleHelper.getApiLanguage2(),
    )
