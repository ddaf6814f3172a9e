package app.locale

import app.callback.Callback

class CallbackPair(val firstCallback: (() -> Unit)?, val secondCallback: (() -> Unit)?) :
    Callback {
    override fun first() {
        firstCallback?.invoke()
    }

    override fun second() {
        secondCallback?.invoke()
    }
}
