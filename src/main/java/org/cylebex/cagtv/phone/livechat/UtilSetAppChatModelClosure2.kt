/*
 * Loads the image at the given URL into the given ImageView through ImageLoader.loadImage.
 */
package org.cylebex.cagtv.phone.livechat

import android.widget.ImageView
import app.utils.ImageLoader

object UtilSetAppChatModelClosure2: (ImageView, String) -> Unit {
    override fun invoke(imageView: ImageView, url: String) {
        ImageLoader.loadImage(imageView, url)
    }
}
