/*
 * Returns the activity's default ViewModelProvider.Factory each time it is called, for lazy
 * view-model creation.
 */
package org.cylebex.cagtv.phone.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MainActivitySpecialInlinedViewModelsDefaultClosure(
		private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
