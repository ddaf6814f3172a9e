package app.utils

import android.widget.Toast
import androidx.annotation.StringRes

fun showToast(text: CharSequence?, long: Boolean) {
    if (long) {
        Toast.makeText(AppUtils.getApp(), text, Toast.LENGTH_LONG).show()
    } else {
        ToastUtils.show(text)
    }
}

fun showToast(@StringRes resId: Int) {
    ToastUtils.show(AppUtils.getString(resId))
}
