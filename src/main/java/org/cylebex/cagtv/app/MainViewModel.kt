/*
 * Activity-scoped state shared with MainActivity: tabSelection starts as (1, true) in init, and
 * homeView holds the view that the home button's right focus is pointed at when the detail
 * collapses.
 */
package org.cylebex.cagtv.app

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MainViewModel(application: Application) : AndroidViewModel(application) {

    val tabSelection = MutableLiveData<Pair<Int, Boolean>>()  // 当前侧边栏的tab
    val privacyState = MutableLiveData<Boolean>()
    var homeView: View? = null

    init {
        tabSelection.value = 1 to true
    }
}
