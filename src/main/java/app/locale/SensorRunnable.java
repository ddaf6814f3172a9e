/*
 * Runnable that makes its SensorUtil recompute the orientation through updateOrientation when run;
 * it fails at once if the held SensorUtil is null.
 */
package app.locale;

import org.cylebex.arch.utils.SensorUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SensorRunnable implements Runnable {

    public final SensorUtil sensor;

    public SensorRunnable(SensorUtil sensor) {
        this.sensor = sensor;
    }

    @Override
    public final void run() {
        SensorUtil sensorUtil = sensor;
        Intrinsics.checkNotNullParameter(sensorUtil, "this$0");
        sensorUtil.updateOrientation();
    }
}
