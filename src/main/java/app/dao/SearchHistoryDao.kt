/*
 * Declares SearchHistory storage: recent entries as LiveData or a list, a limited search, insert,
 * clear, and getCount with trim, which trimSearchHistory pairs to cap rows.
 */
package app.dao

import androidx.lifecycle.LiveData
import org.cylebex.arch.model.SearchHistory

interface SearchHistoryDao {
    fun observeRecent(limit: Int): LiveData<List<SearchHistory>?>?

    fun search(
        svr: String,
        type: String,
        locale: String,
        dbLimit: Int
    ): List<SearchHistory>?

    fun trim(count: Int, limit: Int)

    fun getCount(): Int

    fun insert(searchHis: SearchHistory?)

    fun getRecent(type: String, limit: Int): MutableList<SearchHistory>?

    fun clear()
}
