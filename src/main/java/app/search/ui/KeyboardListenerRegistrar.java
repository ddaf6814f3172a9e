/*
 * Runnable that subscribes a SearchKeyboardListener for the given search fragment to the host
 * activity's KeyboardHeightHelper, so later keyboard height changes reach that fragment.
 */
package app.search.ui;

import androidx.fragment.app.FragmentActivity;

import org.cylebex.arch.keyboard.KeyboardHeightHelper;
import org.cylebex.cagtv.app.MainActivity;
import org.cylebex.cagtv.search.VideoSearchFragment;

public final class KeyboardListenerRegistrar implements Runnable {
    public final VideoSearchFragment $fragment;

    public KeyboardListenerRegistrar(VideoSearchFragment $fragment) {
        this.$fragment = $fragment;
    }

    @Override
    public final void run() {
        VideoSearchFragment fragment = this.$fragment;
        FragmentActivity activity = fragment.getActivity();
        KeyboardHeightHelper helper;
        // Only a MainActivity host supplies a helper; any other host, a detached fragment whose
        // getActivity is null, or a null helper field means nothing is registered.
        if (activity instanceof MainActivity) {
            helper = ((MainActivity) activity).keyboardHeightHelper;
        } else {
            helper = null;
        }
        if (helper != null) {
            SearchKeyboardListener listener = new SearchKeyboardListener(fragment);
            if (!helper.listeners.contains(listener)) {
                helper.listeners.add(listener);
            }
        }
    }
}
