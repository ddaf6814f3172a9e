/*
 * Declares storage for VideoIdLan rows: batch lookup by video ids, insert, and delete by id.
 */
package app.dao

import org.cylebex.arch.model.VideoIdLan

interface VideoIdLanDao {
    fun getByIds(videoIds: MutableList<String?>?): MutableList<VideoIdLan?>?

    fun insert(entity: VideoIdLan?)

    fun deleteById(id: String?)

    fun getByVideoIds(videoIds: List<String>): List<VideoIdLan>?
}
