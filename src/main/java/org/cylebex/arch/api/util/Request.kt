/*
 * Unwraps a BaseModel result: a non-null result field goes to onSuccess, while a missing model or
 * a null field both report -1.
 */
package org.cylebex.arch.api.util

import androidx.lifecycle.LifecycleOwner
import org.cylebex.arch.model.BaseModel

/**
 * 判断是否有data值的
 */
class Request<T, K> : BaseRequestProvider<T, K>() {
    override suspend fun handleResult(result: K?) {
        if (result != null) {
            val response = result as BaseModel<T>
            if (response.result != null) {
                onSuccess?.invoke(response.result)
            } else {
                //请求成功 data 为null
                onError?.invoke(-1, "empty data is error!")
            }
        } else {
            onError?.invoke(-1, "empty data is error!")
        }
    }

    /**
     * Assigning calls setOwner at once, which invokes the provider immediately and stores its
     * owner.
     */
    @set:JvmName("assignOwner")
    var owner: (() -> LifecycleOwner?)? = null
        set(value) {
            field = value
            setOwner(value)
        }


    fun loader(loader: suspend () -> K) = load(loader)
}
