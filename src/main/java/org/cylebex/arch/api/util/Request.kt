package org.cylebex.arch.api.util

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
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

    private var scopeProvider: (() -> CoroutineScope)? = null

    @set:JvmName("assignOwner")
    var owner: (() -> LifecycleOwner?)? = null
        set(value) {
            field = value
            setOwner(value)
        }

    fun scope(provider: () -> CoroutineScope) {
        scopeProvider = provider
    }

    fun bindLifecycle(ownerProvider: () -> LifecycleOwner?) = setOwner(ownerProvider)

    fun onOwner(ownerProvider: () -> LifecycleOwner?) = setOwner(ownerProvider)

    fun api(loader: suspend () -> K) = load(loader)

    @JvmName("assignLoader")
    fun setLoader(loader: suspend () -> K) = load(loader)

    fun onLoader(loader: suspend () -> K) = load(loader)

    fun loader(loader: suspend () -> K) = load(loader)

    fun onStart(block: () -> Unit) {
        onStart = block
    }

    fun onSuccess(block: (t: T) -> Unit) {
        onSuccess = block
    }

    fun onError(block: (code: Int, error: String) -> Unit) {
        onError = block
    }

    override fun request(): Job {
        val scope = scopeProvider?.invoke() ?: return super.request()
        return scope.launch {
            try {
                onStart?.invoke()
                handleResult(withContext(Dispatchers.IO) { loader() })
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                onError?.invoke(0, "network is error!")
            } finally {
                onComplete?.invoke()
            }
        }
    }
}
