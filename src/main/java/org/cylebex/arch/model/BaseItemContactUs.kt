/*
 * Tags each contact-us list row with a type code from the companion and a display title; equality
 * and hashing use exactly those two values.
 */
package org.cylebex.arch.model

open class BaseItemContactUs(var type: Int, var showTitle: String) {

    companion object {
        const val GOSPEL_LINE = 1
        const val PLATFORM = 2
        const val GOSPEL_LINE_TITLE = 3
        const val PLATFORM_TITLE = 4
        const val NOTICE = 5

        const val PLATFORM_EMPTY = 6

        const val GOSPEL_LINE_EMPTY = 7
    }

    /**
     * A subclass instance with the same type and title also counts as equal here.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BaseItemContactUs) return false
        return other.type == this.type && other.showTitle == this.showTitle
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + showTitle.hashCode()
        return result
    }

}
