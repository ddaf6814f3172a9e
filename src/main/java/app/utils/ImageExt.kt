package app.utils

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.cylebex.arch.model.GospelVideo

fun preload(videos: List<GospelVideo>) = prepareVideos(videos)

fun Fragment.getMainViewModel() = ImageLoader.getMainViewModel(this)
