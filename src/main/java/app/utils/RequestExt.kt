package app.utils

import kotlinx.coroutines.Job
import org.cylebex.arch.api.util.Request
import org.cylebex.arch.api.util.RequestNoResult

fun <T, K> request(block: Request<T, K>.() -> Unit): Job = Request<T, K>().apply(block).request()

@JvmName("requestNoResult")
fun <T> request(block: RequestNoResult<T, T>.() -> Unit): Job = RequestNoResult<T, T>().apply(block).request()

fun <T, K> launchRequest(block: Request<T, K>.() -> Unit): Job = request(block)

fun <T, K> launchJob(block: Request<T, K>.() -> Unit): Job = request(block)
