/*
 * A single check returning true when a guide condition holds; as a fun interface it can be written
 * as a lambda.
 */
package app.guide

fun interface GuideCondition {
    fun check(): Boolean
}
