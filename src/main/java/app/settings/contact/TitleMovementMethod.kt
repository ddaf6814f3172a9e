package app.settings.contact

import android.text.method.LinkMovementMethod

/**
 * @Description: 隐私声明标题中链接的按键/点击处理
 */
internal class TitleMovementMethod : LinkMovementMethod() {

    companion object {
        @JvmField
        var Instance: TitleMovementMethod? = null
    }
}
