/*
 * Serves as a countdown callback shared by several video fetches. Each invocation decrements the
 * shared pending count in needRequestTimes. The call that brings the count to zero or below sorts
 * the shared totalVideos list into orderIds sequence and hands it to onSuccess. The counter must
 * start at the number of fetches, or the sort and callback run too early.
 */
package org.cylebex.arch.api.util

import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

import org.cylebex.arch.model.GospelVideo

class VideoRequestGetVideoFromCacheOrNetIfEndClosure(
    private val needRequestTimes: AtomicReference<Int?>,
    private val totalVideos: MutableList<GospelVideo>,
    private val onSuccess: ((List<GospelVideo>) -> Unit)?,
    private val orderIds: List<String>
) : () -> Unit {
    override fun invoke() {

        // 剩余请求数减一，全部请求结束后才排序并回调
        val remaining = (needRequestTimes.get() ?: 0) - 1
        needRequestTimes.set(remaining)
        if (remaining <= 0) {
            // 对数据列表进行排序，保证请求顺序和数据列表顺序一致
            val list = totalVideos
            val comparator = VideoOrderComparator(orderIds)
            if (list.size > 1) {
                // Sorting is done in place, so the same totalVideos instance passed to onSuccess
                // is already reordered.
                Collections.sort(list, comparator)
            }
            onSuccess?.invoke(totalVideos)
        }

    }
}
