/*
 * Adapts two optional lambdas to a permission page callback: the first runs on onGranted and the
 * second on onDenied, and a null lambda makes its event a no-op.
 */
package app.locale

import com.hjq.permissions.OnPermissionPageCallback

class CallbackPair(val firstCallback: (() -> Unit)?, val secondCallback: (() -> Unit)?) :
    OnPermissionPageCallback {
    override fun onGranted() {
        firstCallback?.invoke()
    }

    override fun onDenied() {
        secondCallback?.invoke()
    }
}
