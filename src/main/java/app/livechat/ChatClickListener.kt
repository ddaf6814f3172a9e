package app.livechat

import android.view.View
import org.lorsavan.livechat.ChatBean
import org.lorsavan.livechat.ChatModel

class ChatClickListener(
    private val onClickChat: (ChatBean?) -> Unit,
    private val model: ChatModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickChat(model.home)
    }
}
