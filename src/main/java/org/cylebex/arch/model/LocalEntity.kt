/*
 * Describes one selectable language: the code sent to the API, its Locale and its display name.
 */
package org.cylebex.arch.model

import java.util.Locale

/**
 * 语言实体
 */
data class LocalEntity(
    var apiLanguage: String,
    var local: Locale,
    var displayName: String
) {
    // Locales are compared by language and country only
    override fun equals(other: Any?): Boolean {
        if (other !is LocalEntity) {
            return false
        }
        return apiLanguage == other.apiLanguage && local.language == other.local.language
                && local.country == other.local.country && displayName == other.displayName
    }
}

/**
 * Checks only apiLanguage, so the Locale's country plays no part.
 */
val LocalEntity.isArab get() = apiLanguage == "ar"

val LocalEntity.isBurmese get() = apiLanguage == "my"
