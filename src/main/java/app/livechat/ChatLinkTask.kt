package app.livechat

class ChatLinkTask(
    private val controller: ChatWebController,
    private val message: String
) : Runnable {
    override fun run() {
        controller.callback?.invoke("chat-message", message)
    }
}
