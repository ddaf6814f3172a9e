/*
 * Contract for screens that keep a loading flag and may expose a LoadingLayout, which can be null.
 */
package app.settings.contact

import org.cylebex.arch.views.LoadingLayout

/**
 * @Description: loading 视图容器
 */
internal interface LoadingHost {

    fun setLoading(loading: Boolean)

    fun isLoading(): Boolean

    fun getLoadingLayout(): LoadingLayout?
}
