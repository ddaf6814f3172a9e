/*
 * Callback interface with one method, onLoaded, which takes no arguments and returns nothing.
 */
package app.ui.listeners;

public interface LoadCallback {
    void onLoaded();
}
