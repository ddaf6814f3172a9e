/*
 * Bundles a videoId, title, integer pageToken and a list of GospelVideo entries.
 */
package org.cylebex.arch.model

data class HomeDetailDataModel(
    var videoId: String,
    var title: String,
    var pageToken: Int,
    var gospelVideoList: List<GospelVideo>
)
