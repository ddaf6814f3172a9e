package app.livechat

import androidx.lifecycle.MutableLiveData
import org.lorsavan.livechat.ChatBean
import org.lorsavan.livechat.ChatModel
import org.lorsavan.livechat.PlatformBean

object ChatState {

    var chatModelLiveData = MutableLiveData<ChatModel>()
    var platformsLiveData = MutableLiveData<List<PlatformBean>>()

    fun isPlatformUsable(): Boolean {
        return "chat" == chatModelLiveData.value?.home?.platform || chatModelLiveData.value?.home?.platform == null
    }

    fun updateModels(model: ChatModel?, platforms: List<PlatformBean>?) {
        if (model == null) {
            if (chatModelLiveData.value == null) {
                chatModelLiveData.value = ChatModel(
                    "",
                    mutableListOf(),
                    ChatBean(
                        platform = "chat"
                    )
                )
            }
        } else
            chatModelLiveData.value = model
        if (platforms.isNullOrEmpty()) {
            if (platformsLiveData.value.isNullOrEmpty()) {
                platformsLiveData.value = listOf(
                    PlatformBean(
                        "tawk.to",
                        "chat"
                    )
                )
            }
        } else
            platformsLiveData.value = platforms
    }

}
