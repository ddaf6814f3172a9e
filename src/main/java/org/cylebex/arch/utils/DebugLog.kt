package org.cylebex.arch.utils

class DebugLog {

    companion object {

        val instance by lazy { DebugLog() }
    }

}
