/*
 * Pairs an initializer function with a nullable value that starts as null.
 */
package app.utils

class LazyValue<T>(val initializer: () -> T) {
    var value: T? = null
}
