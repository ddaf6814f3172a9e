/*
 * A callback invoked once the guide flow has finished.
 */
package app.guide

interface GuideListener {
    fun onGuideFinished()
}
