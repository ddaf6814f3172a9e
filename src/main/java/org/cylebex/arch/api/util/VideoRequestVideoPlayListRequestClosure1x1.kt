/*
 * Wraps the Vimeo album fetch for listId as a suspend function, to be run later in a coroutine.
 */
package org.cylebex.arch.api.util

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.model.VimeoAlbumResult

class VideoRequestVideoPlayListRequestClosure1x1(
    private val listId: String,
    private val token: String
) : suspend () -> VimeoAlbumResult {
    override suspend fun invoke(): VimeoAlbumResult {
        // The token is converted with toInt, so a non-numeric token throws NumberFormatException
        // before any network call.
        return AppClient.instance.getVimeoAlbums(listId, token.toInt())
    }
}
