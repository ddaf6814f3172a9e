/*
 * Follows the add-to-playlist bottom sheet's drag: each slide offset is stored on the dialog, then
 * the dialog repositions its button and the offset is logged.
 */
package app.addto

import android.view.View
import app.utils.log
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.cylebex.cagtv.phone.addto.AddToPlaylistDialog

class BottomSheetCallback(private val dialog: AddToPlaylistDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        dialog.slideOffset = slideOffset
        dialog.updateButtonPosition()
        log("bottomSheet: ", " offset:$slideOffset")
    }

    /**
     * State changes are ignored; only the continuous offset matters here.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {}

}
