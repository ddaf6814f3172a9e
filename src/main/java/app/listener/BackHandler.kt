/*
 * Lets a component report whether it consumed a back press itself.
 */
package app.listener

interface BackHandler {
    fun isBackHandled(): Boolean
}
