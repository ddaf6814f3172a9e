package org.cylebex.cagtv.phone.addto

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addto.AddToCallback
import app.addto.PlaylistObserver
import app.locale.LocaleHelper
import app.utils.ImageLoader
import org.cylebex.arch.database.Db

fun ImageLoader.setupPlaylist(
    callback: AddToCallback,
    recyclerView: RecyclerView,
    owner: LifecycleOwner,
    createDrawable: Drawable,
    isCompact: Boolean,
) {
    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            if (recyclerView.getChildAdapterPosition(view) == 0) {
                ((view as? LinearLayout)?.getChildAt(0) as? ImageView)?.setImageDrawable(createDrawable)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {}
    })
    Db.instance.playlistDao().observeByName(LocaleHelper.getApiLanguage2()).observe(owner, PlaylistObserver(recyclerView, callback))
}
