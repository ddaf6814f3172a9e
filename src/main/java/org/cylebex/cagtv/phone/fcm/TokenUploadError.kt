package org.cylebex.cagtv.phone.fcm

import app.skin.intercept.log.printLog

object TokenUploadError : (Int, String) -> Unit {
    override fun invoke(i: Int, s: String) {
        printLog("uploadToken", "i:$i  s:$s")
    }
}
