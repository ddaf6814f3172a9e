/*
 * Hands the given ImageView and URL straight to ImageLoader.loadImage to show that image.
 */
package org.cylebex.cagtv.phone.livechat

import android.widget.ImageView
import app.utils.ImageLoader

object UtilSetAppChatModelClosure4: (ImageView, String) -> Unit {
    override fun invoke(imageView: ImageView, url: String) {

        ImageLoader.loadImage(imageView, url)
    }

}
