/*
 * Plays the sound stored under soundKey in the bar's sound map.
 */
package app.ui.search;

import org.cylebex.cagtv.views.MySearchBar;

public final class SoundPlayRunnable implements Runnable {
    public final MySearchBar searchBar;
    public final int soundKey;

    public SoundPlayRunnable(MySearchBar searchBar, int soundKey) {
        this.searchBar = searchBar;
        this.soundKey = soundKey;
    }

    @Override
    public final void run() {
        MySearchBar searchBar = this.searchBar;
        int soundKey = this.soundKey;
        int soundId = searchBar.getMSoundMap().get(soundKey);
        // The arguments are left and right volume 1.0, priority 1, loop 0 for a single play, and
        // rate 1.0 for normal speed.
        searchBar.getMSoundPool().play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
