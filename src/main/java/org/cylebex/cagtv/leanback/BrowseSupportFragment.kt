package org.cylebex.cagtv.leanback

/**
 * Base of the home browse pages: leanback's [androidx.leanback.app.BrowseSupportFragment] with the rows fragment
 * and the headers fragment it manages.
 */
open class BrowseSupportFragment : androidx.leanback.app.BrowseSupportFragment()
