/*
 * Base for coroutine-backed requests: callers set the callbacks and a loader, then request() runs
 * the loader on the IO dispatcher inside MainScope and passes the result to handleResult, which
 * subclasses override to call onSuccess or onError. Before each request the provider registers
 * itself on a lifecycle owner, and that owner's ON_DESTROY cancels the whole scope.
 */
package org.cylebex.arch.api.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.utils.ActivityHolder
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseRequestProvider<T, K> : LifecycleObserver, CoroutineScope by MainScope() {
    private var owner: LifecycleOwner? = null

    lateinit var loader: suspend () -> K
    var onStart: (() -> Unit)? = null
    var onSuccess: ((t: T) -> Unit)? = null
    var onError: ((code: Int, error: String) -> Unit)? = null
    var onComplete: (() -> Unit)? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelCoroutine() {
        // Cancels the provider's own scope, so jobs from any later request() call are cancelled at
        // once.
        cancel()
    }

    /**
     * 默认绑定当前Activity的生命周期，也会根据自己情况进行重新绑定
     */
    fun attachLifecycle() {
        // An owner set through setOwner or scope wins; otherwise the top activity is used if it is
        // a LifecycleOwner.
        if (owner == null && ActivityHolder.topActivity() is LifecycleOwner) {
            owner = ActivityHolder.topActivity() as LifecycleOwner
        }
        owner?.lifecycle?.addObserver(this)
    }

    fun setOwner(ownerProvider: (() -> LifecycleOwner?)?) {
        owner = ownerProvider?.invoke()
    }

    /**
     * 设置请求数据的加载方法
     */
    fun load(loader: suspend () -> K) {
        this.loader = loader
    }

    open suspend fun handleResult(result: K?) {
        // The base version never calls onSuccess; non-null results only reach preResult, which
        // returns null unless it is overridden.
        if (result != null) {
            preResult(result)
        } else {
            onError?.invoke(-1, "empty data is error!")
        }
    }

    /**
     * 在 handleResult 中处理非空结果
     */
    open suspend fun preResult(result: K): Any? = null

    /**
     * 运行网络请求
     */
    open fun request(): Job {
        attachLifecycle()
        return launch {
            try {
                onStart?.invoke()
                // Only the loader runs on IO; onStart, handleResult and every callback run on the
                // main dispatcher of MainScope.
                val result: K? = withContext(Dispatchers.IO) {
                    loader()
                }
                handleResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
                // Cancellation is kept out of onError; every other exception, including an unset
                // loader, reports code 0.
                when (e) {
                    is CancellationException -> {
                        this@BaseRequestProvider::class.java
                        //失败回调,已取消的不回调
                    }
                    is UnknownHostException -> {
                        onError?.invoke(0, "network is error!")
                    }
                    is TimeoutException -> {
                        onError?.invoke(0, "network is error!")
                    }
                    is SocketTimeoutException -> {
                        onError?.invoke(0, "network is error!")
                    }
                    else -> onError?.invoke(0, "network is error!")
                }
            } finally {
                // onComplete runs after success, error and cancellation alike.
                onComplete?.invoke()
            }
        }
    }

    /** 请求跟随给定的作用域，不再绑定当前 Activity */
    fun scope(provider: () -> CoroutineScope) {
        owner = ProcessLifecycleOwner.get()
        // The process lifecycle stops any activity from being bound, and this provider is
        // cancelled when the given scope's job completes; a scope without a Job cancels nothing.
        provider().coroutineContext[Job]?.invokeOnCompletion { cancel() }
    }

    fun bindLifecycle(ownerProvider: () -> LifecycleOwner?) = setOwner(ownerProvider)

    fun api(loader: suspend () -> K) = load(loader)

    @JvmName("loadWith")
    fun setLoader(loader: suspend () -> K) = load(loader)

    fun onOwner(ownerProvider: () -> LifecycleOwner?) = setOwner(ownerProvider)

    fun onLoader(loader: suspend () -> K) = load(loader)

    fun onStart(block: () -> Unit) {
        onStart = block
    }

    fun onSuccess(block: (t: T) -> Unit) {
        onSuccess = block
    }

    fun onError(block: (code: Int, error: String) -> Unit) {
        onError = block
    }
}
