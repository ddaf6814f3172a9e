/*
 * Declares read, write and delete operations on PlayHistory records, by single id, video id, id
 * list or all at once, as one-shot lists or LiveData streams. The id-only queries getIdsRange,
 * getAllIds, filterIds and getCount let callers work with keys without loading full records.
 */
package app.dao

import androidx.lifecycle.LiveData
import org.cylebex.arch.model.PlayHistory

interface PlayHistoryDao {
    fun getAllHistory(): MutableList<PlayHistory>

    fun getHistory(id: String): PlayHistory?

    fun observeAll(): LiveData<List<PlayHistory>>

    fun observeHistory(id: String): LiveData<List<PlayHistory>>

    fun insert(history: PlayHistory?)

    fun clear()

    fun delete(key: String)

    fun getHistoryByIds(ids: List<String>): MutableList<PlayHistory>

    fun deleteById(id: String)

    fun deleteAll(ids: List<String>)

    fun getIdsRange(offset: Int, limit: Int): MutableList<String>

    fun getAllIds(): MutableList<String>

    fun getCount(): Int

    fun filterIds(date: String, ids: List<String?>?): MutableList<String>

    fun deleteByVideoId(videoId: String)

    fun deleteVideos(histories: List<PlayHistory>)

    fun observeVideos(lan: String): LiveData<List<PlayHistory>>

    fun getAllVideoIds(): LiveData<List<PlayHistory>>

    fun getAll(): LiveData<List<PlayHistory>>

    fun add(history: PlayHistory?)
}
