// Stand-in for the JiaoZiVideoPlayer fork (jzvd) jzvd.OnPlayerUIController
package jzvd;

public interface OnPlayerUIController {

    void onPlayPrevious();

    void onPlayNext(boolean isAuto);

    void showAddToPlaylist();

    boolean isAddToPlaylistShow();
}
