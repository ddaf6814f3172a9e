/*
 * Carries contact-us data: flag and platform URLs plus lists of gospel lines and platforms.
 */
package org.cylebex.arch.model

data class ContactUsModel(
    val flagUrl: String,
    val platformUrl: String,
    val lineslist: List<GospelLine>,
    val platformlist: List<Platform>
)
