/*
 * Search result with status and total, both zero by default, plus VideoBean items.
 */
package org.cylebex.arch.model

data class SearchModel(var status: Int = 0, var total: Int = 0, var data: List<VideoBean>)
