package app.listener;

import widget.listener.DefaultCallback;

public final class DefaultEmptyCallback implements DefaultCallback {
  public static final DefaultEmptyCallback INSTANCE = new DefaultEmptyCallback();
}
