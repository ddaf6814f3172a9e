package org.cylebex.cagtv.search

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.VerticalGridPresenter

/**
 * Grid of video cards (search results, home pages, playlists, history): the cards draw their own focus state, so
 * the grid neither zooms, dims nor shadows them.
 */
class SearchVerticalGridPresenter : VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_NONE, false) {

    init {
        shadowEnabled = false
        enableChildRoundedCorners(false)
        keepChildForeground = false
    }
}
