// Stand-in for QBadgeView q.rorbin.badgeview.QBadgeView
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mGravityOffsetX;
    private float mGravityOffsetY;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgePaint.setColor(Color.RED);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mGravityOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mGravityOffsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dp(4);
        canvas.drawCircle(getWidth() - mGravityOffsetX - radius, mGravityOffsetY + radius, radius, mBadgePaint);
    }
}
