/*
 * Wraps a payload of any type in one mutable result property, with data-class equality.
 */
package org.cylebex.arch.model

data class BaseModel<T>(
    var result: T
)
