package org.cylebex.arch.api.util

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
}
