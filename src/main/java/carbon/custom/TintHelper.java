package carbon.custom;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public final class TintHelper {
    private TintHelper() {
    }

    public static void applyTint(TextView textView, int tintColor) {
        if (textView == null) {
            return;
        }
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                Drawable wrapped = DrawableCompat.wrap(drawables[i].mutate());
                wrapped.setBounds(drawables[i].getBounds());
                DrawableCompat.setTint(wrapped, tintColor);
                drawables[i] = wrapped;
            }
        }
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
