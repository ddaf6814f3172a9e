/*
 * Passes any non-null result to onSuccess unchanged; only null reports -1.
 */
package org.cylebex.arch.api.util

/**
 * 不用data的
 */
class RequestNoResult<T, K> : BaseRequestProvider<T, K>() {
    override suspend fun handleResult(result: K?) {
        if (null != result) {
            onSuccess?.invoke(result as T)
        } else {
            onError?.invoke(-1, "empty data is error!")
        }
    }
}
