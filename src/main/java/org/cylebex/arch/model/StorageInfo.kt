package org.cylebex.arch.model

/**
 * Capacities start at 0f, and path and tagInfo start at null until set.
 */
class StorageInfo {
    /** path 路径 */
    var path: String? = null

    /** allCapacity 全部容量 */
    var allCapacity = 0f

    /** freeCapacity 可用容量 */
    var freeCapacity = 0f

    /** tagInfo 标签信息 */
    var tagInfo: String? = null

}
