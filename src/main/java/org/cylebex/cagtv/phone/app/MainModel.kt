package org.cylebex.cagtv.phone.app

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainModel : ViewModel() {

	val counter = MutableLiveData<Int>()

	val text = MutableLiveData<String>()

	init {
		counter.k(0)
	}

}
