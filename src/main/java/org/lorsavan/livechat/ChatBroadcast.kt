/*
 * Handles a broadcast by removing the intent's "id" extra from the stored notification id set and
 * lowering the stored message count, never below zero.
 */
package org.lorsavan.livechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChatBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) {
            return
        }
        // -1 marks a missing extra; ids are stored as strings, so the int is converted before
        // removal.
        val intIntExtra = intent.getIntExtra("id", -1)
        if (intIntExtra != -1) {
            ChatConfig.notifyIds = ChatConfig.notifyIds - intIntExtra.toString()
        }
        if (ChatConfig.number > 0) {
            ChatConfig.number--
        }
    }

}
