/*
 * Callback that receives a keyboard height together with the current screen orientation.
 */
package app.keyboard;

public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
