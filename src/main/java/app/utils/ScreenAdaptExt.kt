package app.utils

import android.view.View
import android.widget.ImageView
import app.dalvaren.adjust.ScreenAdaptor

fun ScreenAdaptor.adaptSize(view: ImageView, maxWidth: Int, maxHeight: Int) = adaptMaxSize(view, maxWidth, maxHeight)

fun ScreenAdaptor.adaptViewPx(view: ImageView, maxWidth: Int, maxHeight: Int) = adaptMaxSize(view, maxWidth, maxHeight)

fun ScreenAdaptor.adaptView(view: View, sideDp: Float, maxWidthDp: Float) = adaptMaxWidth(view, sideDp, maxWidthDp)
