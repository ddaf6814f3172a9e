/*
 * Supplies the hosting activity's ViewModelStore, so view models are scoped to the activity.
 * requireActivity throws if the fragment is detached.
 */
package org.cylebex.cagtv.phone.videoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BaseVideoPlayerFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
