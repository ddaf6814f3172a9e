/*
 * Wraps a single read-only integer status value, compared by value.
 */
package org.cylebex.arch.model

data class StatusModel(val status: Int)
