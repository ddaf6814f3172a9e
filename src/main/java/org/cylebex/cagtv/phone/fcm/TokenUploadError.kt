/*
 * Logs a failed token upload's two error values under "uploadToken".
 */
package org.cylebex.cagtv.phone.fcm

import app.utils.printLog

object TokenUploadError : (Int, String) -> Unit {
    override fun invoke(i: Int, s: String) {
        printLog("uploadToken", "i:$i  s:$s")
    }
}
