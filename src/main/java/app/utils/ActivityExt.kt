package app.utils

import android.app.Activity

fun Activity.setScreenOrientation(orientation: Int) = AppUtils.setScreenOrientation(this, orientation)
