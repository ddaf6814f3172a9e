/*
 * Singleton initializer that gives a loading layout its layout resources for the loading, error
 * and no-network states, and the ids of clickable views inside the error and no-network layouts.
 */
package app.guide;

import android.content.Context;

import org.cylebex.arch.views.LoadingLayout;
import org.cylebex.cagtv.R;

public final class LoadingLayoutConfigurator implements LoadingLayout.Initializer {
    /**
     * Holds no state, so one shared instance serves every layout.
     */
    public static final LoadingLayoutConfigurator INSTANCE = new LoadingLayoutConfigurator();

    @Override
    public final void initialize(Context context, LoadingLayout layout) {
        layout.setLoadingLayout(2131493015);
        layout.setErrorLayout(2131493006);
        layout.setNoWifiLayout(2131493018);
        layout.setErrorBtnId(R.id.ll_error);
        layout.setNoWifiBtnId(R.id.ll_no_wifi);
    }
}
