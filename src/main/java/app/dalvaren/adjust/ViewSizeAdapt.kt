package app.dalvaren.adjust

import android.view.View

abstract class ViewSizeAdapt(view: View, var width: Int, var height: Int) : ViewAdapt(view)
