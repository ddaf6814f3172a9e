/*
 * A RelativeLayout used as a playlist root whose focus behaviour and background depend on whether
 * the app runs on a TV. Each of the three constructors applies the same setup, and focusSearch
 * restricts where downward focus can move.
 */
package org.cylebex.cagtv.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import org.cylebex.cagtv.R
import org.cylebex.cagtv.app.App

class BanLongPressPlaylistRoot : RelativeLayout {
    constructor(context: Context) : super(context) {
        // On TV the root itself can take focus, even in touch mode, and uses the TV background; on
        // other devices it cannot take focus and uses the alternative background.
        if (App.instance.isTv) {
            setFocusable(true)
            setFocusableInTouchMode(true)
            background = resources.getDrawable(R.drawable.bg_playlist_root)
        } else {
            setFocusable(false)
            setFocusableInTouchMode(false)
            background = resources.getDrawable(R.drawable.bg_playlist_root_play)
        }
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        if (App.instance.isTv) {
            setFocusable(true)
            setFocusableInTouchMode(true)
            background = resources.getDrawable(R.drawable.bg_playlist_root)
        } else {
            setFocusable(false)
            setFocusableInTouchMode(false)
            background = resources.getDrawable(R.drawable.bg_playlist_root_play)
        }
    }

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(
        context,
        attributes,
        defStyle
    ) {
        if (App.instance.isTv) {
            setFocusable(true)
            setFocusableInTouchMode(true)
            background = resources.getDrawable(R.drawable.bg_playlist_root)
        } else {
            setFocusable(false)
            setFocusableInTouchMode(false)
            background = resources.getDrawable(R.drawable.bg_playlist_root_play)
        }
    }

    /**
     * A downward search returns null, so no next view is reported, unless the view found is itself
     * a BanLongPressPlaylistRoot. Other directions, and that case, return a new super.focusSearch
     * result.
     */
    override fun focusSearch(direction: Int): View? {
        val focusedView = super.focusSearch(direction)
        return if (direction == View.FOCUS_DOWN && focusedView !is BanLongPressPlaylistRoot) {
            null
        } else super.focusSearch(direction)
    }
}
