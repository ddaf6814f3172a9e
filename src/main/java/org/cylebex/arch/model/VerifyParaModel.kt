/*
 * Holds an expiration, verify string, time string, token and last time together.
 */
package org.cylebex.arch.model

data class VerifyParaModel(
    val expiration: Int,
    var verifyString: String,
    var timeMillis: String,
    var token: String,
    var lastTime: Long
)
