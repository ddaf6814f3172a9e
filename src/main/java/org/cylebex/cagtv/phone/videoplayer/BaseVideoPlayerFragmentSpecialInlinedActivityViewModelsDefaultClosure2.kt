/*
 * Supplies the hosting activity's default ViewModelProvider.Factory. requireActivity throws if the
 * fragment is not attached to an activity.
 */
package org.cylebex.cagtv.phone.videoplayer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BaseVideoPlayerFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
