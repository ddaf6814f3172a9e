package app.player.controls;

import android.text.Layout;
import android.widget.TextView;

final class DescriptionLayout {
    private DescriptionLayout() {
    }

    static boolean isMeasured(TextView textView) {
        return textView.getLayout() != null;
    }

    static boolean hasMore(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        return lines > textView.getMaxLines() || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
    }
}
