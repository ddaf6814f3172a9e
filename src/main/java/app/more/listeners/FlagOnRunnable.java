package app.more.listeners;

import app.utils.FlagHolder;

public final class FlagOnRunnable implements Runnable {
    public static final FlagOnRunnable instance = new FlagOnRunnable();

    @Override
    public final void run() {
        FlagHolder.setFlag(true);
    }
}
