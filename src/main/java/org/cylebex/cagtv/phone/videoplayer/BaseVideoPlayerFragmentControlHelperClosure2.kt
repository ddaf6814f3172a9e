/*
 * Supplies a new PlayerControls instance each time it is invoked.
 */
package org.cylebex.cagtv.phone.videoplayer

import app.player.controls.PlayerControls

object BaseVideoPlayerFragmentControlHelperClosure2 : () -> PlayerControls {
  override fun invoke() = PlayerControls()
}
