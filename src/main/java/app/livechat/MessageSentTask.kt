package app.livechat

class MessageSentTask(private val controller: ChatWebController) : Runnable {
    override fun run() {
        controller.callback?.invoke("chat-messagesent", null)
    }
}
