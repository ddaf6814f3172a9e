/*
 * Fits the line limit to the view's height. After each size change a posted task works out how
 * many whole lines fit inside the padded height and applies that as the maximum, with overflow
 * ellipsized at the end. When no line fits, the view is hidden instead.
 */
package org.cylebex.cagtv.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.locale.LocaleHelper;

public class AutoEllipsizeEndTextView extends EllipsizeEndTextView {


    public AutoEllipsizeEndTextView(Context context) {
        super(context);
    }

    public AutoEllipsizeEndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoEllipsizeEndTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // 计算最大行数
    public static void updateMaxLines(AutoEllipsizeEndTextView tv) {
        int maxLine = tv.getJustifyMaxLine();
        // Nothing is touched when the computed count already equals the current limit.
        if (maxLine != tv.getMaxLines()) {
            if (maxLine > 0) {
                // A count of exactly one switches to single-line mode rather than calling
                // setMaxLines(1).
                if (maxLine > 1){
                    tv.setSingleLine(false);
                    tv.setMaxLines(maxLine);
                }else{
                    tv.setSingleLine();
                }
                tv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space in the layout while showing no text.
                tv.setMaxLines(0);
                tv.setVisibility(View.INVISIBLE);
            }
        }
    }


    // 计算最大可见行数
    // 非缅甸语
    private int getJustifyMaxLine() {

        // The +1 lets a height one pixel short of a line multiple still count that line: a padded
        // height of 59 with line height 20 gives 60 / 20 = 3 lines.
        int height = getHeight() - getPaddingTop() - getPaddingBottom() + 1;
        int maxLine = height / getLineHeight();

        // 非缅甸语, 行间距倍数大于1
        if (!LocaleHelper.isMyanmarLanguage() && getLineSpacingMultiplier() > 1.0f) {
            // 本应有的整行高
            int only = getLineHeight() * maxLine;
            // 本应有的整行高 + 最后一行的高
            float more = only + getPaint().getFontMetricsInt(null) + getLineSpacingExtra();
            // 如果剩余可展示的高超过了最后一行, 可提前进1行
            if (more <= height) {
                // Example: a padded height of 115 gives height 116, and with line height 30 that
                // is 3 lines. With a font height of 20 and no extra spacing, 90 + 20 = 110 <= 116,
                // so 4 lines fit.
                maxLine++;
            }
        }
        return maxLine;
    }


    @Override
    public void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

        this.setIncludeFontPadding(false);

        // 仅可显示前N行, 超出部分隐藏
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh || w != oldw) {
            // The update is queued to run after the current size-change callback returns, rather
            // than inside it.
            post(()-> updateMaxLines(this));
        }
    }
}
