package org.cylebex.arch.app

import app.utils.ImageLoader

/** ArchApp with the context that DalvaRenInitProvider hands over before onCreate. */
class TestArchApp : ArchApp() {
    override fun onCreate() {
        ImageLoader.appContext = this
        super.onCreate()
    }
}
