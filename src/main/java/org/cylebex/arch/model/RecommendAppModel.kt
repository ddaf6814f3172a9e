/*
 * Pairs a list of recommended apps with a numeric status code.
 */
package org.cylebex.arch.model

class RecommendAppModel (
    var recommendApp: List<RecommendApp>,
    var status: Int

)
