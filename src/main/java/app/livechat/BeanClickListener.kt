package app.livechat

import android.view.View
import org.lorsavan.livechat.ChatBean

class BeanClickListener(
    private val onClickChat: ((ChatBean) -> Unit)?,
    private val bean: ChatBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickChat?.invoke(bean)
    }
}
