package org.cylebex.cagtv.videoPlayer

import app.playlist.PlaylistPanel

typealias AddToPlaylistHelper = PlaylistPanel
