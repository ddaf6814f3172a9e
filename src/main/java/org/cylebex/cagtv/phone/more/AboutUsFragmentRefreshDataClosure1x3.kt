/*
 * Suspending loader for the cached about-us model, picking the source string from ArchApp.enabled:
 * "facebook" when set, otherwise "youtube".
 */
package org.cylebex.cagtv.phone.more

import org.cylebex.arch.api.AppClient
import org.cylebex.arch.app.ArchApp
import org.cylebex.arch.model.AboutUsModel
import org.cylebex.arch.model.BaseModel

class AboutUsFragmentRefreshDataClosure1x3 : suspend () -> BaseModel<AboutUsModel> {
    override suspend fun invoke(): BaseModel<AboutUsModel> {
        val appSource = if (ArchApp.enabled) "facebook" else "youtube"
        return AppClient.service.getAboutUsCached(appSource)
    }
}
