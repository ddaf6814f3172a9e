package app.utils

import kotlinx.coroutines.Job
import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel

fun <T, K> request(block: Request<T, K>.() -> Unit): Job = Request<T, K>().apply(block).request()

@JvmName("requestModel")
fun <T> request(block: Request<T, BaseModel<T>>.() -> Unit): Job = Request<T, BaseModel<T>>().apply(block).request()

fun <T, K> launchRequest(block: Request<T, K>.() -> Unit): Job = request(block)
