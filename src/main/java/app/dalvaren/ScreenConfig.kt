package app.dalvaren

object ScreenConfig {
    var designWidth = 600
    var adaptEnabled: Boolean = true
}
