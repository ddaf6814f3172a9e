/*
 * Data class that pairs a name with a platform string.
 */
package org.lorsavan.livechat

data class PlatformBean(val name: String, val platform: String)
