/*
 * Sorts HomeModel.ListBean items by ascending order; any other argument type fails the cast.
 */
package app.home.listeners

import org.cylebex.arch.model.HomeModel

internal class ListBeanOrderComparator<T> : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as HomeModel.ListBean).order, (o2 as HomeModel.ListBean).order)
    }

}
