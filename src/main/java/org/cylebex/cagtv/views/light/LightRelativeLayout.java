/*
 * A relative layout that lets each child implementing ShadowDrawable paint onto the layout's
 * canvas just before that child is drawn. The backdrop therefore lies over earlier siblings and
 * under the child itself.
 */
package org.cylebex.cagtv.views.light;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;


public class LightRelativeLayout extends RelativeLayout {
    public LightRelativeLayout(Context context) {
        super(context);
        init();
    }

    public LightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LightRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // drawShadow runs before super.drawChild, so the child's own content is painted on top of
        // its backdrop.
        if (child instanceof ShadowDrawable){
            ((ShadowDrawable) child).drawShadow(canvas);
        }
        return super.drawChild(canvas, child, drawingTime);
    }
}
