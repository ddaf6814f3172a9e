/*
 * Shared, stateless instance for places that need a click listener but where the click should have
 * no effect.
 */
package app.fullscreen.listeners;

import android.view.View;

/** Click listener that does nothing. */
public final class NoOpFullScreenClick implements View.OnClickListener {
  public static final NoOpFullScreenClick INSTANCE = new NoOpFullScreenClick();

  @Override
  public final void onClick(View v) {
  }
}
