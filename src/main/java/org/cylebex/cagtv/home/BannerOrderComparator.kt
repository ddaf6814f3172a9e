/*
 * Orders banner items by ascending orderNumber, casting both compared elements to banner beans.
 */
package org.cylebex.cagtv.home

import org.cylebex.arch.model.HomeModel

class BannerOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as HomeModel.ListBean.BannerBean).orderNumber,
            (o2 as HomeModel.ListBean.BannerBean).orderNumber
        )
    }
}
