/*
 * Persists the chosen storage path, the target path and a storage-notice flag that defaults to
 * true.
 */
package app.download.listeners

import com.blankj.utilcode.util.Preferences

object StoragePrefs : Preferences() {

    var storagePath by stringPref("")
    var storageTargetPath by stringPref("")
    var storageNotice by boolPref(true)

}
