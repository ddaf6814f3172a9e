/*
 * Function object that calls the activity's onCancelListener with no dialog; initViews must have
 * run first.
 */
package org.cylebex.cagtv.phone.more

class SettingActivityInitViewClosure5x5(private val activity: SettingActivity) : () -> Unit {

    override fun invoke() {
        activity.onCancelListener.onCancel(null)
    }
}
