/*
 * A ViewModel that exposes the playlist DAO. The DAO is fetched from Db.instance on first access
 * and then reused.
 */
package org.cylebex.cagtv.playlist

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import org.cylebex.arch.database.Db

class PlaylistModel(application: Application) : AndroidViewModel(application) {
    val playlistDao by lazy {
        Db.instance.playlistDao()
    }
}
