/*
 * Stateless loader that puts the image at the given url into the chat popup's ImageView.
 */
package org.cylebex.cagtv.phone.app

import android.widget.ImageView
import app.utils.loadImage

object MainActivityInitChatPopupOnResourceReadyImgFuncClosure2x1 : (ImageView, String) -> Unit {
	override fun invoke(img: ImageView, url: String) {
		img.loadImage(url)
	}
}
