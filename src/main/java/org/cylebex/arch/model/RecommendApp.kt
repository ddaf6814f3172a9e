/*
 * One recommended app, compared by value on its fields.
 */
package org.cylebex.arch.model

class RecommendApp(
    var appId: String,
    var name: String,
    var icon: String,
    var url: String,
    var info: String
) {
    override fun equals(other: Any?): Boolean {
        // Anything other than a RecommendApp, null included, gives false; url is not part of this
        // comparison.
        return if (other is RecommendApp) other.appId == appId && other.name == name && other.info == info && other.icon == icon
        else false
    }

    override fun hashCode(): Int {
        // Folds the five fields in turn, multiplying the running value by 31 at each step.
        var result = appId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }
}
