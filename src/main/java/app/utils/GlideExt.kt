package app.utils

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

fun glideWith(view: View): RequestManager = Glide.with(view)

fun android.widget.ImageView.loadImage(url: String?) = ImageLoader.loadImage(this, url)
