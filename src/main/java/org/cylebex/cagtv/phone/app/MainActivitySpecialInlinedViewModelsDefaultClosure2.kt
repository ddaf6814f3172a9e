/*
 * Returns the activity's ViewModelStore on each call, pairing with the factory closure for
 * view-model lookup.
 */
package org.cylebex.cagtv.phone.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MainActivitySpecialInlinedViewModelsDefaultClosure2(
		private val activity: ComponentActivity
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
