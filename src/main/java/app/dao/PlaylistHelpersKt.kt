/*
 * Adds DAO extensions that cap stored search history and create a per-language watch-later
 * playlist.
 */
package app.dao

import app.locale.LocaleHelper
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.Playlist

fun SearchHistoryDao.trimSearchHistory() {
    val count = getCount()
    // A TV keeps 10 entries and other devices keep 50; trim runs only above that.
    val limit = if (ArchApp.instance.isTv()) 10 else 50
    if (count > limit) {
        trim(count, limit)
    }
}

fun PlaylistDao.createWatchLater(): Playlist? {
    insert(
        Playlist(
            "watch_later_" + LocaleHelper.getApiLanguage2(), "Watch Later", "", 0, LocaleHelper.getApiLanguage2(), false
        )
    )
    return getByName("watch_later_" + LocaleHelper.getApiLanguage2())
}
