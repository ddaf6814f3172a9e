/*
 * Holds three values persisted in the "Score" preferences store, defaulting to false, zero and
 * zero.
 */
package org.cylebex.cagtv.phone.utils

import com.blankj.utilcode.util.Preferences

object Score : Preferences("Score") {
    var scored by boolPref(false)

    var lastLaunchTime by longPref(0L)

    var cumulativeUseDays by intPref(0)
}
