/*
 * Text view that, at draw time, fits the number of visible lines to the height it was given,
 * ellipsizing the last shown line at its end. onDraw builds a StaticLayout of the full text at the
 * current content width and compares its line bottoms with the content height. When the needed
 * line count differs from the current one, it posts a setMaxLines change and skips that frame's
 * normal draw, so the relayout caused by the new limit draws the text. The android:maxLines
 * attribute caps the result.
 */
package carbon.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Method;

public class AutoEllipsizeView extends AppCompatTextView {

    /**
     * Full-text layout used only to read line heights; rebuilt in onDraw when null, when the
     * content width changed, or when getText() returns a different object (a reference check, not
     * content equality).
     */
    public StaticLayout cachedLayout;
    /**
     * Upper bound read from android:maxLines as a literal integer; 1000 when the attribute is
     * absent.
     */
    public int maxLinesLimit = 1000;

    public AutoEllipsizeView(Context context) {
        this(context, null);
    }

    public AutoEllipsizeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoEllipsizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            maxLinesLimit = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLines", 1000);
        }
        setEllipsize(TextUtils.TruncateAt.END);
        if (Build.VERSION.SDK_INT >= 28) setFallbackLineSpacing(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        boolean fallbackToSuper = true;
        try {
            if (cachedLayout == null || cachedLayout.getWidth() != getMeasuredWidth() - getPaddingLeft() - getPaddingRight() || cachedLayout.getText() != getText()) {
                // getLayoutAlignment is a non-public TextView method reached by reflection so
                // cachedLayout uses the view's own alignment; if the lookup or call throws, the
                // catch below prints it and the normal draw runs.
                Method getLayoutAlignmentMethod = TextView.class.getDeclaredMethod("getLayoutAlignment");
                getLayoutAlignmentMethod.setAccessible(true);
                Layout.Alignment alignment = (Layout.Alignment) getLayoutAlignmentMethod.invoke(this);
                cachedLayout = new StaticLayout(getText(), 0, getText().length(), getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), alignment, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            }

            if (getLayout() != null && getLayout().getLineCount() > 0) {
                // The whole text fits the content height, so the cap min(1000, maxLinesLimit) is
                // restored if an earlier pass lowered it.
                if (cachedLayout.getHeight() <= getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) {
                    // fast track
                    if (getMaxLines() != Math.min(1000, maxLinesLimit)) {
                        fallbackToSuper = false;
                        post(() -> setMaxLines(Math.min(1000, maxLinesLimit)));
                    }
                } else {
                    int heightLimit = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
                    int currentHeight = 0;
                    // currentHeight holds the bottom of the last line that fit, so each test
                    // compares one line's bottom with the content height. Example: content height
                    // 50 and line bottoms 16, 32, 48, 64: index 3 is the first past 50, lines
                    // becomes 2 and newMaxLines 3.
                    for (int i = 0; i < cachedLayout.getLineCount(); ++i) {
                        if (currentHeight + cachedLayout.getLineBottom(i) - cachedLayout.getLineTop(i) > heightLimit) {
                            int lines = i - 1;
                            if (currentHeight + cachedLayout.getLineBottom(i) - cachedLayout.getLineTop(i) <= heightLimit)
                                lines++;

                            // Clamp for when the very first line already overflows (i = 0), so at
                            // least one line stays visible.
                            if (lines <= -1) {
                                lines = 0;
                            }

                            final int newMaxLines = Math.min(lines + 1, maxLinesLimit);
                            if (getMaxLines() != newMaxLines) {
                                fallbackToSuper = false;
                                post(() -> setMaxLines(newMaxLines));
                            }
                            break;
                        }
                        currentHeight = cachedLayout.getLineBottom(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False only when a setMaxLines call was just posted; this frame is skipped and the
        // relayout from the new limit draws instead.
        if (fallbackToSuper)
            super.onDraw(canvas);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Line heights depend on text size, so the cache is dropped and rebuilt with the new paint
        // on the next draw.
        cachedLayout = null;
    }
}
