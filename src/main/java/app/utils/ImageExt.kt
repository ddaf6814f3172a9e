package app.utils

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.cylebex.arch.model.GospelVideo

fun glideWith(view: View): RequestManager = Glide.with(view)

fun ImageView.loadImage(url: String?, placeholder: Int = 0) = ImageLoader.loadImage(this, url, placeholder)

fun ImageView.load(url: String?, placeholder: Int = 0) = ImageLoader.loadImage(this, url, placeholder)

fun ImageView.base(url: String?, placeholder: Int = 0) = ImageLoader.loadImage(this, url, placeholder)

fun preload(videos: List<GospelVideo>) = prepareVideos(videos)

fun Fragment.getMainViewModel() = ImageLoader.getMainViewModel(this)
