/*
 * Sorts videos by where their videoId sits in the order list; a video whose id is absent gets
 * index -1 from indexOf and sorts ahead of every listed one.
 */
package org.cylebex.arch.api.util

import java.util.Comparator

import org.cylebex.arch.model.GospelVideo

class VideoOrderComparator(private val order: List<String>) :
    Comparator<GospelVideo> {
    override fun compare(o: GospelVideo, o1: GospelVideo): Int {
        val position1 = order.indexOf(o.videoId)
        val position2 = order.indexOf(o1.videoId)
        return position1.compareTo(position2)
    }
}
