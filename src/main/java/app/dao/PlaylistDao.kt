/*
 * Declares Playlist storage: lookups and counts by name, language or id, name-prefix and
 * whole-table LiveData observers, a default-playlist getter, and insert, update, save and delete.
 * createWatchLater builds on insert and getByName.
 */
package app.dao

import androidx.lifecycle.LiveData
import org.cylebex.arch.model.Playlist

interface PlaylistDao {
    fun getByName(name: String): Playlist?

    fun observeByPrefix(prefix: String): LiveData<List<Playlist>>

    fun observeOne(name: String): LiveData<Playlist>

    fun observeByName(name: String): LiveData<List<Playlist>>

    fun countByName(name: String): Int

    fun insert(playlist: Playlist?)

    fun update(playlist: Playlist?)

    fun getDefault(): Playlist?

    fun countOf(name: String): Int

    fun delete(playlist: Playlist)

    fun observeAll(): LiveData<List<Playlist>>

    fun save(playlist: Playlist?)

    fun savePlaylist(playlist: Playlist?)

    fun getPlaylists(): LiveData<List<Playlist>>

    fun getPlaylist(id: String): LiveData<Playlist>

    fun count(lan: String): Int
}
