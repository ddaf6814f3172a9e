/*
 * Immutable pair of a name and a platform string, compared by value.
 */
package org.cylebex.arch.model

data class PrivacyPlatform(val name: String, val platform: String)
