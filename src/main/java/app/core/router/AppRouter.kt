package app.core.router

interface AppRouter {

    fun restart()

    fun reportPage(className: Class<*>)
}
