package app.listener;

import widget.listener.StateCallback;

public final class EmptyStateCallback implements StateCallback {
  public static final EmptyStateCallback INSTANCE = new EmptyStateCallback();
}
