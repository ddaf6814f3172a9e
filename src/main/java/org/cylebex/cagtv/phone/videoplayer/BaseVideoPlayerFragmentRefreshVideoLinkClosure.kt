/*
 * Sets up a refresh request for the fragment's current video: RefreshVideoLoader performs the
 * load, RefreshVideoSuccess handles the result and RefreshVideoError handles failures.
 */
package org.cylebex.cagtv.phone.videoplayer

import org.cylebex.arch.api.util.Request
import org.cylebex.arch.model.BaseModel
import org.cylebex.arch.model.RefreshModel

class BaseVideoPlayerFragmentRefreshVideoLinkClosure(private val fragment: BaseVideoPlayerFragment) :
    (Request<RefreshModel, BaseModel<RefreshModel>>) -> Unit {
  override fun invoke(request: Request<RefreshModel, BaseModel<RefreshModel>>) = with(request) {
    request.load(RefreshVideoLoader(fragment))
    request.onSuccess = RefreshVideoSuccess(fragment)
    request.onError = RefreshVideoError(fragment)
  }
}
