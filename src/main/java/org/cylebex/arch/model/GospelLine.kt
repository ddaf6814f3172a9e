/*
 * A contact-us row for a gospel line, typed GOSPEL_LINE with its name as title; equality compares
 * country, name, flag and the phone list.
 */
package org.cylebex.arch.model

data class GospelLine(
    val country: String,
    val phone: List<String>,
    val name: String = "",
    val flag: String
) :
    BaseItemContactUs(GOSPEL_LINE,name) {

    override fun equals(other: Any?): Boolean {
        if (other !is GospelLine) return false
        return other.country == this.country && other.name == this.name
            && other.flag == this.flag
            && other.phone == this.phone

    }

    /**
     * Starts from the base hash of type and title, which is name, then folds in each property with
     * multiplier 31.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + flag.hashCode()
        return result
    }
}
