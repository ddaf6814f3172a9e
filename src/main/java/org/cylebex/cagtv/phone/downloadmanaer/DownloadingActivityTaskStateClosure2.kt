/*
 * Function object that returns a new, empty mutable map from Int to Byte on each call.
 */
package org.cylebex.cagtv.phone.downloadmanaer

object DownloadingActivityTaskStateClosure2 : () -> MutableMap<Int, Byte> {
    override fun invoke(): MutableMap<Int, Byte> = mutableMapOf<Int, Byte>()
}
