// Stand-in for the android-youtube-player fork's core.player.exo.ExoResizeTextureView
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.exo

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class ExoResizeTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs) {

    @JvmField
    var videoWidth = 0

    @JvmField
    var videoHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth
            } else {
                width = height * videoWidth / videoHeight
            }
        }
        setMeasuredDimension(width, height)
    }
}
