package app.utils

fun isScopedStorage(): Boolean = AppUtils.useMoviesDirectory()
