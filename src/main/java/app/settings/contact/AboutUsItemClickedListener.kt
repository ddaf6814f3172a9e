package app.settings.contact

import android.content.Intent
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import app.common.ScreenTracker
import app.config.ApiConfig
import com.blankj.utilcode.util.PreferencesDelegate
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.cagtv.settings.AboutUsFragment
import org.cylebex.cagtv.settings.HtmlActivity

/**
 * @Description: 关于我们文章卡片点击
 */
internal class AboutUsItemClickedListener(private val fragment: AboutUsFragment) : OnItemViewClickedListener {

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?,
    ) {
        if (item !is AboutUsModel.AboutReadBean) return
        val context = fragment.context ?: return
        val articleBaseUrl: String by PreferencesDelegate("aboutUsBaseArticleUrl", "", "")
        val intent = Intent(context, HtmlActivity::class.java)
        intent.putExtra("url", ApiConfig.getBaseUrl() + articleBaseUrl + item.name)
        context.startActivity(intent)
        ScreenTracker.logArticleRead(item.title)
    }
}
