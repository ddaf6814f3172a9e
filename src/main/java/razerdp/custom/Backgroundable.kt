package razerdp.custom

import android.content.Context
import android.view.View

interface Backgroundable {
    fun applyBackground(context: Context, view: View)
}
