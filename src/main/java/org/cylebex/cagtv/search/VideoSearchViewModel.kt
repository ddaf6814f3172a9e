/*
 * Gives the search screen DAOs for search and play history from the shared database, each opened
 * lazily on first use, and saves search history entries off the main thread.
 */
package org.cylebex.cagtv.search

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.dao.PlayHistoryDao
import app.dao.SearchHistoryDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.cylebex.arch.database.Db
import org.cylebex.arch.model.SearchHistory

class VideoSearchViewModel(application: Application) : AndroidViewModel(application) {
    val mSearchHistoryDao: SearchHistoryDao by lazy { Db.getInstance().searchHistoryDao() }
    val mPlayHistoryDao: PlayHistoryDao by lazy { Db.getInstance().playHistoryDao() }

    fun saveSearchHistory(history: SearchHistory) {
        // The insert runs on the IO dispatcher within viewModelScope, so it is cancelled if the
        // view model is cleared before it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            mSearchHistoryDao.insert(history)
        }
    }
}
