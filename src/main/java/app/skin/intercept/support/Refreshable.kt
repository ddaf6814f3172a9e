package app.skin.intercept.support

interface Refreshable {
    fun refresh()
}
