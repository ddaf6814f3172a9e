package org.cylebex.arch.dalvaren

import app.layout.PercentSizeAdapt
import app.dalvaren.applyDalvaRen
import app.dalvaren.getActivity
import app.utils.AppUtils
import app.utils.ImageLoader
import l.a.a.a.c
import l.a.a.a.d
import l.a.a.a.f.b

class DalvaRenInterceptor2 : d {
    override fun intercept(chain: d.a): c {
        var realChain = chain as b
        val request = realChain.f(realChain.c)
        if (AppUtils.isAdaptEnabled() && request.a_4 != null && request.d != null) {
            var mActivity = request.c.getActivity()
            if (mActivity != null) {
               // values are written as "first_second" in the adapt namespace
               val percentMarginAdapt = request.d!!.getAttributeValue("http://schemas.android.com/adapt", "percent_margin")
               val percentMarginTopAdapt = request.d!!.getAttributeValue("http://schemas.android.com/adapt", "percent_marginTop")
                if (!percentMarginAdapt.isNullOrEmpty()) {
                    mActivity.applyDalvaRen {
                        var percentMarginInt = percentMarginAdapt.split("_")
                        if (percentMarginInt.size>1) {
                            var leftMarginInt = percentMarginInt[0].toInt()
                            var topMarginInt = percentMarginInt[1].toInt()
                            ImageLoader.percentMargin(this, request.a_4, leftMarginInt, topMarginInt)

                        }else{
                            var leftMarginInt = percentMarginInt[0].toInt()
                            ImageLoader.percentMargin(this, request.a_4, leftMarginInt, 0)
                        }

                    }
                }
                if (!percentMarginTopAdapt.isNullOrEmpty()) {
                    mActivity.applyDalvaRen {
                        var percentSizeAdaptSize = percentMarginTopAdapt.split("_")
                        val view = request.a_4
                        val first = percentSizeAdaptSize[0].toInt()
                        val second = percentSizeAdaptSize[1].toInt()
                        if (AppUtils.isAdaptEnabled() && view != null) {
                            val sizeAdapt = PercentSizeAdapt(view, first, second)
                            sizeAdapt.prepare()
                            addAdapt(sizeAdapt)
                        }
                    }
                }

            }
        }
        return request
    }
}
