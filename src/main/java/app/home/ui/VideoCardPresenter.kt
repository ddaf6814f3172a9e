/*
 * Binds image URLs to home cards as an ItemBinder: createView inflates the card layout and keeps
 * its image view, and bind loads the given URL into that view with a default background.
 */
package app.home.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.utils.ImageLoader
import app.utils.disableFocus
import app.ui.banner.holder.ItemBinder
import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App

class VideoCardPresenter : ItemBinder<Any> {
    // 使用类属性保存视图引用，便于后续操作
    private var imageView: ImageView? = null

    // 创建视图
    override fun createView(context: Context): View {
        @SuppressLint("InflateParams")
        val view = LayoutInflater.from(context).inflate(R.layout.home_card_layout,null)
        imageView = view.findViewById(R.id.iv_home_card_image)

        // 仅在非TV环境下禁用焦点
        if (!App.getInstance().isTv()) {
            disableFocus(view)
        }
        return view
    }

    // 绑定数据到视图
    override fun bind(context: Context, position: Int, item: Any?) {
        // A null item loads nothing; a non-String item makes this cast throw.
        val url = item as String?

        url?.let { urlStr ->
            imageView?.let { iv ->
                ImageLoader.loadImage(iv,urlStr,R.drawable.default_img_bg)
            }
        }
    }
}
