/*
 * Treats the loader's result as a Retrofit Response: a 200 with a non-null result calls onSuccess,
 * a 200 without one reports -1, and any other code, e.g. 404, is passed through.
 */
package org.cylebex.arch.api.util

import org.cylebex.arch.model.BaseModel
import retrofit2.Response

/**
 * 先判断HTTP状态码，再判断data是否有值
 */
class CodeRequest<T, K> : BaseRequestProvider<T, K>() {
    override suspend fun handleResult(result: K?) {
        if (result != null) {
            // A result that is not a Response throws here, and request() reports it as code 0.
            val httpResult = result as Response<*>
            when (httpResult.code()) {
                200 -> { //请求成功
                    val response = httpResult.body() as BaseModel<T>?
                    if (response != null && response.result != null) {
                        onSuccess?.invoke(response.result)
                    } else {
                        onError?.invoke(-1, httpResult.message())
                    }
                }
                else -> onError?.invoke(httpResult.code(), httpResult.message())
            }
        } else {
            onError?.invoke(-1, "empty data is error!")
        }
    }
}
