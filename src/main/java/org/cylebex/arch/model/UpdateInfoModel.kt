/*
 * Holds code, lastCode and status, which must be given, plus name, url and info strings with
 * defaults.
 */
package org.cylebex.arch.model

data class UpdateInfoModel(
    var code: Int,
    var name: String = "",
    var lastCode: Int,
    var url: String = "",
    var info: String = "",
    var status: Int
)
