package app.search

import app.locale.LocaleHelper
import com.lapism.searchview.SearchDao
import org.cylebex.arch.database.Db
import org.cylebex.arch.model.SearchHistory

/**
 * Search history of the phone search bar, kept in the search_history table per language.
 */
class SearchDaoImpl : SearchDao {

    override fun getHistories(): List<String> {
        return Db.getInstance().searchHistoryDao()
            .getRecent(LocaleHelper.currentLanguage(), HISTORY_LIMIT)
            ?.map { it.text } ?: emptyList()
    }

    override fun saveHistory(query: String) {
        val text = query.trim()
        if (text.isEmpty()) return
        val dao = Db.getInstance().searchHistoryDao()
        dao.insert(SearchHistory(0, text, LocaleHelper.currentLanguage(), System.currentTimeMillis()))
        dao.trim(dao.getCount(), HISTORY_LIMIT)
    }

    override fun clearHistories() {
        Db.getInstance().searchHistoryDao().clear()
    }

    companion object {
        const val HISTORY_LIMIT = 50
    }
}
