// Stand-in for Carbon carbon.drawable.ripple.RippleView
package carbon.drawable.ripple;

import android.view.View;

public interface RippleView {
    RippleDrawable getRippleDrawable();

    void setRippleDrawable(RippleDrawable drawable);

    static void applyRipple(View view, RippleDrawable drawable) {
        if (drawable == null) {
            return;
        }
        if (drawable.getStyle() == RippleDrawable.Style.Over) {
            view.setForeground(drawable.asDrawable());
        } else {
            view.setBackground(drawable.asDrawable());
        }
    }
}
