package org.cylebex.cagtv.search

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import app.dao.PlayHistoryDao
import app.dao.SearchHistoryDao

import org.cylebex.arch.database.Db

class VideoSearchViewModel(application: Application) : AndroidViewModel(application) {
    val mSearchHistoryDao: SearchHistoryDao by lazy { Db.getInstance().searchHistoryDao() }
    val mPlayHistoryDao: PlayHistoryDao by lazy { Db.getInstance().playHistoryDao() }
}
