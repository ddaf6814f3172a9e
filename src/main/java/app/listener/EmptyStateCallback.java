/*
 * Shared EmptyMarker singleton that adds no fields or methods.
 */
package app.listener;

import app.ui.listeners.EmptyMarker;

public final class EmptyStateCallback implements EmptyMarker {
  public static final EmptyStateCallback INSTANCE = new EmptyStateCallback();
}
