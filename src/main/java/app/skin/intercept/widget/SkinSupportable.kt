package app.skin.intercept.widget

interface SkinSupportable {
    fun applySkin()
}
