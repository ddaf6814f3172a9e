/*
 * Declares PlaylistIds storage: list ids, insert, delete by name, filter a list, and update by id.
 */
package app.dao

import org.cylebex.arch.model.PlaylistIds

interface PlaylistIdsDao {
    fun getAll(): List<String>

    fun insert(playlistIds: PlaylistIds?)

    fun deleteById(name: String)

    fun filterIds(id: String?, ids: List<String>?): List<String>

    fun update(id: String?, value: String?)
}
