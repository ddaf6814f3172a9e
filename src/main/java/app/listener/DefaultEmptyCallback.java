/*
 * Shared singleton implementing EmptyMarker with no members of its own.
 */
package app.listener;

import app.ui.listeners.EmptyMarker;

public final class DefaultEmptyCallback implements EmptyMarker {
  public static final DefaultEmptyCallback INSTANCE = new DefaultEmptyCallback();
}
