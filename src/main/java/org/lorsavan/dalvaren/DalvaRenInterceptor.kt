/*
 * A ViewPump interceptor that lets inflation finish first, then reads custom attributes in the
 * adapt namespace from the inflated view's XML. For each attribute that is present, it builds an
 * adapter object, applies it to the view at once and registers it on the receiver of applyDalvaRen
 * for the view's activity. Paired values such as "16_8" are split on "_" into two ints, and the
 * two equal_* attributes are parsed as one int. Nothing happens when
 * ImageLoader.isDalvaRenEnabled() is false, when the view or attrs are null, or when the context
 * has no activity.
 */
package org.lorsavan.dalvaren

import androidx.recyclerview.widget.RecyclerView
import app.dalvaren.ScreenConfig
import app.dalvaren.applyDalvaRen
import app.dalvaren.getActivity
import app.dalvaren.adjust.HeightAdapter
import app.dalvaren.adjust.MarginAdapter
import app.dalvaren.adjust.PaddingAdapter
import app.dalvaren.adjust.PaddingEndAdapter
import app.dalvaren.adjust.PaddingStartAdapter
import app.dalvaren.adjust.ScreenHeightAdapter
import app.dalvaren.adjust.ScreenWidthAdapter
import app.dalvaren.adjust.SpanCountAdapter
import app.dalvaren.adjust.WidthAdapter
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import org.lorsavan.dalvaren.adapt.DalvaRenMarginEndClosure
import org.lorsavan.dalvaren.adapt.DalvaRenMarginStartClosure
import app.utils.ImageLoader

internal class DalvaRenInterceptor(designWidth: Int) : Interceptor {

    /**
     * Creating the interceptor clears the shared adaptEnabled flag that
     * DalvaRenInitProvider.onCreate tests before constructing it, and records designWidth in
     * ScreenConfig.
     */
    init {
        ScreenConfig.adaptEnabled = false
        ScreenConfig.designWidth = designWidth
    }

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        // Inflation runs before any adapting so that request.view holds the created view; the view
        // can be null when no view was produced.
        val request = chain.proceed(chain.request())
        if (ImageLoader.isDalvaRenEnabled() && request.view != null && request.attrs != null) {
            // Without an activity there is nothing to register adapters on, so the result is
            // returned untouched.
            val activity = request.context.getActivity() ?: return request

            // attrs!! cannot fail here because of the null check above. getAttributeValue yields
            // null for an attribute the XML does not set.
            val marginAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "margin")
            val paddingAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "padding")
            val spanCountAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "spanCount")
            val widthPaddingAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "equal_width_padding")
            val widthMarginAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "equal_width_margin")
            val widthAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "width")
            val heightAdapt = request.attrs!!.getAttributeValue("http://schemas.android.com/adapt", "height")
            val marginStartAdapt = request.attrs?.getAttributeValue("http://schemas.android.com/adapt", "marginStart")
            val marginEndAdapt = request.attrs?.getAttributeValue("http://schemas.android.com/adapt", "marginEnd")
            val paddingStartAdapt = request.attrs?.getAttributeValue("http://schemas.android.com/adapt", "paddingStart")
            val paddingEndAdapt = request.attrs?.getAttributeValue("http://schemas.android.com/adapt", "paddingEnd")
            // Any one non-empty attribute is enough to enter the block; each adapter below is then
            // guarded on its own.
            if (
                !marginAdapt.isNullOrEmpty() || !paddingAdapt.isNullOrEmpty() || !spanCountAdapt.isNullOrEmpty() ||
                !widthPaddingAdapt.isNullOrEmpty() || !widthMarginAdapt.isNullOrEmpty() || !widthAdapt.isNullOrBlank()
                        || !heightAdapt.isNullOrBlank() || !marginStartAdapt.isNullOrBlank() || !marginEndAdapt.isNullOrBlank() || !paddingStartAdapt.isNullOrBlank() || !paddingEndAdapt.isNullOrBlank()
            ) {
                // Paired attribute values are written as two integers joined by "_".
                activity.applyDalvaRen {
                    // For example, "16_8" gives horizontal 16 and vertical 8. A value with no "_"
                    // throws IndexOutOfBoundsException at index 1, and a non-integer part throws
                    // NumberFormatException.
                    if (!marginAdapt.isNullOrEmpty()) {
                        val horizontalVertical = marginAdapt.split("_")
                        val view = request.view
                        val horizontal = horizontalVertical[0].toInt()
                        val vertical = horizontalVertical[1].toInt()
                        // The enabled flag is read again for each adapter; when it is false,
                        // nothing is created or registered for that attribute.
                        if (ImageLoader.isDalvaRenEnabled()) {
                            // apply() adjusts the view immediately, then addAdapter stores the
                            // same instance on the applyDalvaRen receiver.
                            MarginAdapter(view!!, horizontal, vertical).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    if (!paddingAdapt.isNullOrEmpty()) {
                        val horizontalVertical = paddingAdapt.split("_")
                        val view = request.view
                        val horizontal = horizontalVertical[0].toInt()
                        val vertical = horizontalVertical[1].toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            PaddingAdapter(view!!, horizontal, vertical).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    // spanCount is honoured only on a RecyclerView; on any other view type the
                    // attribute is ignored.
                    if (request.view is RecyclerView) {
                        if (!spanCountAdapt.isNullOrEmpty()) {
                            val horizontalVertical = spanCountAdapt.split("_")
                            val view = request.view as RecyclerView
                            val horizontal = horizontalVertical[0].toInt()
                            val vertical = horizontalVertical[1].toInt()
                            if (ImageLoader.isDalvaRenEnabled()) {
                                SpanCountAdapter(view, horizontal, vertical).apply {
                                    apply()
                                    this@applyDalvaRen.addAdapter(this)
                                }
                            }
                        }
                    }

                    // equal_width_padding takes a single integer and is handled by
                    // ScreenHeightAdapter, while equal_width_margin below goes to
                    // ScreenWidthAdapter.
                    if (!widthPaddingAdapt.isNullOrEmpty()) {
                        val view = request.view
                        val value = widthPaddingAdapt.toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            ScreenHeightAdapter(view!!, value).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    if (!widthMarginAdapt.isNullOrEmpty()) {
                        val view = request.view
                        val value = widthMarginAdapt.toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            ScreenWidthAdapter(view!!, value).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    // This block and the ones after it test only for null, so a value that is
                    // present but empty is still split and parsed.
                    if (widthAdapt != null) {
                        val horizontalVertical = widthAdapt.split("_")
                        val view = request.view
                        val horizontal = horizontalVertical[0].toInt()
                        val vertical = horizontalVertical[1].toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            WidthAdapter(view!!, horizontal, vertical).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    if (heightAdapt != null) {
                        val horizontalVertical = heightAdapt.split("_")
                        val view = request.view
                        val horizontal = horizontalVertical[0].toInt()
                        val vertical = horizontalVertical[1].toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            HeightAdapter(view!!, horizontal, vertical).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    if (marginStartAdapt != null) {
                        val horizontalVertical = marginStartAdapt.split("_")
                        // view!! is evaluated before the enabled check, so a null view throws here
                        // even when adapting is switched off.
                        val view = request.view!!
                        val horizontal = horizontalVertical[0].toInt()
                        val vertical = horizontalVertical[1].toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            // Unlike the plain adapters, the margin start and end closures also
                            // receive the applyDalvaRen receiver, and the view is passed in two
                            // argument positions.
                            DalvaRenMarginStartClosure(
                                this@applyDalvaRen,
                                view,
                                horizontal,
                                vertical,
                                view
                            ).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    if (marginEndAdapt != null) {
                        val horizontalVertical = marginEndAdapt.split("_")
                        val view = request.view!!
                        val horizontal = horizontalVertical[0].toInt()
                        val vertical = horizontalVertical[1].toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            DalvaRenMarginEndClosure(
                                this@applyDalvaRen,
                                view,
                                horizontal,
                                vertical,
                                view
                            ).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    if (paddingStartAdapt != null) {
                        val horizontalVertical = paddingStartAdapt.split("_")
                        val view = request.view!!
                        val horizontal = horizontalVertical[0].toInt()
                        val vertical = horizontalVertical[1].toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            // The padding start and end adapters take the view in two argument
                            // positions but do not receive the applyDalvaRen receiver.
                            PaddingStartAdapter(view, horizontal, vertical, view).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }

                    if (paddingEndAdapt != null) {
                        val horizontalVertical = paddingEndAdapt.split("_")
                        val view = request.view!!
                        val horizontal = horizontalVertical[0].toInt()
                        val vertical = horizontalVertical[1].toInt()
                        if (ImageLoader.isDalvaRenEnabled()) {
                            PaddingEndAdapter(view, horizontal, vertical, view).apply {
                                apply()
                                this@applyDalvaRen.addAdapter(this)
                            }
                        }
                    }
                }
            }
        }
        // Every path returns the InflateResult produced by chain.proceed, so the adapters only
        // change the inflated view.
        return request
    }
}
