/*
 * Each call returns a new Handler bound to the main thread's looper.
 */
package org.cylebex.cagtv.search

import android.os.Handler
import android.os.Looper

object VideoSearchFragmentMHandlerClosure2 : () -> Handler by({ Handler(Looper.getMainLooper()) })
