/*
 * Applies the selected locale from LocaleHelper to a context's resources and to the JVM default,
 * returning the same context.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

class LocaleContextWrapper protected constructor() : ContextWrapper(null) {

    companion object {

        @JvmStatic
        fun attachLocale(base: Context): Context {
            val newLocale = LocaleHelper.instance.selectedEntity.local
            // Setting the JVM default locale makes Locale-sensitive formatting match the
            // resources.
            Locale.setDefault(newLocale)
            val res = base.resources
            // The configuration is copied before setLocale, then written back through
            // updateConfiguration, so the base context's resources change in place.
            val configuration = Configuration(res.configuration)
            configuration.setLocale(newLocale)
            res.updateConfiguration(configuration, res.displayMetrics)
            return base
        }
    }
}
