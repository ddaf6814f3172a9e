/*
 * Function object whose invoke does nothing.
 */
package org.cylebex.cagtv.phone.playlists

object PlaylistsFragmentLoadWatchLaterVideosClosure2 : () ->Unit{
    override fun invoke() {

    }
}
