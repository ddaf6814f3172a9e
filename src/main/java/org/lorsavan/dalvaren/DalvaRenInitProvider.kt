/*
 * Uses a ContentProvider's onCreate as a startup hook. It stores the application context in
 * ImageLoader and, when ScreenConfig.adaptEnabled is set, installs a ViewPump interceptor built
 * with ScreenConfig.designWidth, so later layout inflations pass through DalvaRenInterceptor.
 * Every data operation throws.
 */
package org.lorsavan.dalvaren

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.dalvaren.ScreenConfig
import io.github.inflationx.viewpump.ViewPump
import app.utils.ImageLoader

class DalvaRenInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Throws NullPointerException if the provider has no context at this point.
        val context = context!!
        ImageLoader.appContext = context.applicationContext

        if (ScreenConfig.adaptEnabled) {
            ViewPump.init(
                ViewPump.builder()
                    .addInterceptor(DalvaRenInterceptor(ScreenConfig.designWidth))
                    .build()
            )
        }
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // The provider holds no data, so every content call throws UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException()
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }
}
