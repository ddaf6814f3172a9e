package app.livechat

interface AdaptTarget {

    fun adapt()
}
