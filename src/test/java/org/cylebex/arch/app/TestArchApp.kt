package org.cylebex.arch.app

import app.utils.ImageLoader

/** ArchApp with the application context stored first, as DalvaRenInitProvider does before Application.onCreate. */
class TestArchApp : ArchApp() {
    override fun onCreate() {
        ImageLoader.appContext = this
        super.onCreate()
    }
}
