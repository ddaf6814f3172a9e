/*
 * Declares UserMessage storage: single and bulk insert, update, save and delete. Unread counts can
 * be read once or observed as LiveData alongside the full message list.
 */
package app.dao

import androidx.lifecycle.LiveData
import org.cylebex.arch.model.UserMessage

interface UserMessageDao {
    fun observeAll(): LiveData<List<UserMessage?>?>?

    fun observeUnreadCount(): LiveData<Int?>?

    fun insert(msg: UserMessage?)

    fun insertAll(msgs: MutableList<UserMessage?>?)

    fun update(msg: UserMessage?)

    fun deleteAll(msgs: MutableList<UserMessage?>?)

    fun delete(msg: UserMessage?)

    fun getUnreadCount(): Int

    fun allMessages(): LiveData<List<UserMessage?>?>?

    fun unreadMessages(): LiveData<Int?>?

    fun save(msg: UserMessage?)
}
