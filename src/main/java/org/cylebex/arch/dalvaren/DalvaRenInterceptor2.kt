/*
 * Adapts views during ViewPump inflation. The chain inflates the view first, and the result it
 * returns is handed back as is. If adaptation is enabled and the view's context resolves to an
 * activity, two attributes in the adapt namespace can add work. percent_margin sets margins
 * through ImageLoader. percent_marginTop builds a PercentSizeAdapt, applies it and registers it
 * with the applyDalvaRen receiver.
 */
package org.cylebex.arch.dalvaren

import app.layout.PercentSizeAdapt
import app.dalvaren.applyDalvaRen
import app.dalvaren.getActivity
import app.utils.AppUtils
import app.utils.ImageLoader
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class DalvaRenInterceptor2 : Interceptor {
    override fun intercept(chain: Interceptor.Chain): InflateResult {
        var realChain = chain
        // Inflation must run before anything else, because the adapting needs the inflated view
        // and its attrs. Despite its name, request holds the InflateResult.
        val request = realChain.proceed(realChain.request())
        // If inflation produced no view or no attrs, nothing is adapted and the result passes
        // through untouched.
        if (AppUtils.isAdaptEnabled() && request.view != null && request.attrs != null) {
            var mActivity = request.context.getActivity()
            // Contexts that getActivity cannot resolve to an activity are skipped.
            if (mActivity != null) {
               // values are written as "first_second" in the adapt namespace
               val percentMarginAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "percent_margin")
               val percentMarginTopAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "percent_marginTop")
                if (!percentMarginAdapt.isNullOrEmpty()) {
                    mActivity.applyDalvaRen {
                        // Example: "10_20" gives left 10 and top 10→20, while "10" gives left 10
                        // and top 0. Parts after the second are ignored, and each part must parse
                        // with toInt.
                        var percentMarginInt = percentMarginAdapt.split("_")
                        if (percentMarginInt.size>1) {
                            var leftMarginInt = percentMarginInt[0].toInt()
                            var topMarginInt = percentMarginInt[1].toInt()
                            ImageLoader.percentMargin(this, request.view, leftMarginInt, topMarginInt)

                        }else{
                            var leftMarginInt = percentMarginInt[0].toInt()
                            ImageLoader.percentMargin(this, request.view, leftMarginInt, 0)
                        }

                    }
                }
                if (!percentMarginTopAdapt.isNullOrEmpty()) {
                    mActivity.applyDalvaRen {
                        // Example: "30_40" builds PercentSizeAdapt(view, 30, 40).
                        var percentSizeAdaptSize = percentMarginTopAdapt.split("_")
                        val view = request.view
                        val first = percentSizeAdaptSize[0].toInt()
                        val second = percentSizeAdaptSize[1].toInt()
                        // The enabled flag and the view are checked again at the point the block
                        // runs.
                        if (AppUtils.isAdaptEnabled() && view != null) {
                            val sizeAdapt = PercentSizeAdapt(view, first, second)
                            sizeAdapt.adapt()
                            // adapt() runs once right away, and the same instance is then
                            // registered with the receiver through addAdapter.
                            addAdapter(sizeAdapt)
                        }
                    }
                }

            }
        }
        return request
    }
}
