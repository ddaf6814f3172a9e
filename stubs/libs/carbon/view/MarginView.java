// Stand-in for Carbon carbon.view.MarginView
package carbon.view;

import android.view.View;
import android.view.ViewGroup;

public interface MarginView {

    default void setMarginLeft(int value) {
        ViewGroup.MarginLayoutParams lp = marginParams();
        lp.leftMargin = value;
        ((View) this).setLayoutParams(lp);
    }

    default void setMarginRight(int value) {
        ViewGroup.MarginLayoutParams lp = marginParams();
        lp.rightMargin = value;
        ((View) this).setLayoutParams(lp);
    }

    default void setMarginTop(int value) {
        ViewGroup.MarginLayoutParams lp = marginParams();
        lp.topMargin = value;
        ((View) this).setLayoutParams(lp);
    }

    default void setMarginBottom(int value) {
        ViewGroup.MarginLayoutParams lp = marginParams();
        lp.bottomMargin = value;
        ((View) this).setLayoutParams(lp);
    }

    default void setMarginStart(int value) {
        ViewGroup.MarginLayoutParams lp = marginParams();
        lp.setMarginStart(value);
        ((View) this).setLayoutParams(lp);
    }

    default void setMarginEnd(int value) {
        ViewGroup.MarginLayoutParams lp = marginParams();
        lp.setMarginEnd(value);
        ((View) this).setLayoutParams(lp);
    }

    default void setMargins(int value) {
        ViewGroup.MarginLayoutParams lp = marginParams();
        lp.setMargins(value, value, value, value);
        ((View) this).setLayoutParams(lp);
    }

    default ViewGroup.MarginLayoutParams marginParams() {
        ViewGroup.LayoutParams lp = ((View) this).getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            throw new IllegalStateException("Invalid layoutParams. Unable to set margin.");
        }
        return (ViewGroup.MarginLayoutParams) lp;
    }
}
