package app.utils

class Singletons {
    companion object {
        val instance: Singletons? = null
        val store = k.i.d.b()
    }
}
