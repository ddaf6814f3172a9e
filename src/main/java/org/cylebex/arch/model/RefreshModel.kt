/*
 * Mutable status code, zero by default, paired with a required link string.
 */
package org.cylebex.arch.model

data class RefreshModel(var status: Int = 0, var link: String)
