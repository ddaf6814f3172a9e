/*
 * Groups chat configuration: a guide text, a home entry, other entries and optional popup text,
 * colour and images.
 */
package org.lorsavan.livechat

data class ChatModel(

    val guide: String,
    val other: List<ChatBean>,
    val home: ChatBean,
    val popup: List<ChatBean> = mutableListOf(),
    val popup_text: String = "",
    val popup_text_color: String = "",
    val popup_img: String = "",
    val popup_pad_img: String = "",
)
