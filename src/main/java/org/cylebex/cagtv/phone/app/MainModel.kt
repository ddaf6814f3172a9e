/*
 * Holds the main screen's selected tab and text as LiveData. The tab is set to 0 through
 * postValue, so it stays null until the main thread runs that post.
 */
package org.cylebex.cagtv.phone.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainModel : ViewModel() {

	val selectedTab = MutableLiveData<Int>()

	val text = MutableLiveData<String>()

	init {
		selectedTab.postValue(0)
	}

}
