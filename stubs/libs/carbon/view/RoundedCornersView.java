// Stand-in for Carbon carbon.view.RoundedCornersView
package carbon.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public interface RoundedCornersView {
    float getCornerRadius();

    void setCornerRadius(float cornerRadius);

    static void applyCornerRadius(View view, float cornerRadius) {
        if (cornerRadius <= 0) {
            view.setClipToOutline(false);
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), cornerRadius);
            }
        });
        view.setClipToOutline(true);
    }
}
