/*
 * A contact-us entry of type 2 whose title is handed to the base class as its shown title.
 */
package org.cylebex.arch.model

data class Platform(  val image: String,
                      val imageIos: String,
                      val QRCode: String,
                      val title: String,
                      val info: String,
                      val link: String): BaseItemContactUs(type = 2, showTitle = title) {

    /**
     * Two platforms match when image, title and info agree; imageIos, QRCode and link are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Platform) {
            if (other.image == image && other.title == title && other.info == info) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Starts from the base class hash, then folds in each field with the usual 31 multiplier.
        var result = super.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + imageIos.hashCode()
        result = 31 * result + QRCode.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }
}
