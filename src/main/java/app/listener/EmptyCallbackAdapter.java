/*
 * Shared singleton that implements EmptyMarker and declares nothing else.
 */
package app.listener;

import app.ui.listeners.EmptyMarker;

public final class EmptyCallbackAdapter implements EmptyMarker {
  public static final EmptyCallbackAdapter INSTANCE = new EmptyCallbackAdapter();
}
