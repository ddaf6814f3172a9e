/*
 * Extends a Carbon ImageView to draw a video duration badge in a bottom corner and to size itself
 * at about 16:9 once a drawable is set. setDuration stores the text and requests a redraw. onDraw
 * measures the text, builds a rounded background rectangle around it, and draws the text on top
 * with the same TextPaint, switching its color between the two draws. The margin and maximum-size
 * overrides forward to MarginHelper and the platform max-size methods.
 */
package org.cylebex.arch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import carbon.widget.ImageView;

import app.locale.LocaleHelper;

import app.view.MarginHelper;

import app.utils.AppUtils;

public class VideoThumbnailView extends ImageView {
  /**
   * The badge text. When it is null or empty, no badge is drawn.
   */
  public String duration;
  public TextPaint textPaint;
  public RectF badgeRect;
  /**
   * cornerRadius rounds the badge, and bottomOffset lifts the text baseline above the badge's
   * bottom edge. Both are converted from dp in init.
   */
  public int cornerRadius, bottomOffset;
  public Rect textBounds;

  public VideoThumbnailView(Context context) {
    super(context);
    init();
  }

  public VideoThumbnailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public VideoThumbnailView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }


  /**
   * Called from each constructor, so the paint and the reusable rectangles exist before the first
   * draw and are not reallocated per frame.
   */
  public final void init() {
    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    textPaint.setTextSize(AppUtils.dp(11));

    textBounds = new Rect();
    badgeRect = new RectF();
    cornerRadius = AppUtils.dp(2);
    bottomOffset = AppUtils.dp(4);
    setCornerRadius(AppUtils.dp(4));
  }

  /**
   * Affects only the badge text. invalidate makes the new typeface show at once.
   */
  public void setTypeface(Typeface typeface) {
    textPaint.setTypeface(typeface);
    invalidate();
  }

  /**
   * These deprecated getters and setters only forward to the platform max-height and max-width
   * methods.
   */
  @Override
  @Deprecated
  public int getMaximumHeight() {
      return getMaxHeight();
  }

  @Override
  @Deprecated
  public int getMaximumWidth() {
      return getMaxWidth();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!TextUtils.isEmpty(duration)) {
      // Badge size is the text bounds plus 16 dp horizontally and 8 dp vertically. For example,
      // text 40 px wide and 20 px tall at 2x density gives a 72 x 36 px badge.
      textPaint.getTextBounds(duration, 0, duration.length(), textBounds);
      int width = textBounds.width(), height = textBounds.height();
      width += AppUtils.dp(16);
      height += AppUtils.dp(8);

      int left;
      // In an RTL language the badge sits 4 dp from the left edge. Otherwise its right edge is 4
      // dp from the view's right edge. In both cases its bottom is 4 dp above the view's bottom.
      if (LocaleHelper.isRtlApiLanguage()) {
        left = AppUtils.dp(4);
      } else {
        left = getWidth() - width - AppUtils.dp(4);
      }
      int top = getHeight() - height - AppUtils.dp(4);
      badgeRect.set(left, top, left + width, top + height);

      // One paint first fills the badge and then draws the text, so its color is set before each
      // draw.
      textPaint.setColor(0xB3000000);
      canvas.drawRoundRect(badgeRect, cornerRadius, cornerRadius, textPaint);

      textPaint.setColor(0xFFFFFFFF);
      // The text starts 7.5 dp inside the badge's left edge, with its baseline bottomOffset above
      // the badge bottom.
      canvas.drawText(this.duration, badgeRect.left + (AppUtils.dp(7.5f)), badgeRect.bottom - bottomOffset, textPaint);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // With an image, height follows width at 9:16 minus 2 px and the height spec is ignored. For
    // example, width 320 gives ceil(180.0) - 2 = 178. Without an image, the Carbon ImageView
    // measures normally.
    if (getDrawable() != null) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = (int) Math.ceil(width * 9 / 16.0f) - 2;
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public void setDuration(String duration) {
    // duration must be non-null, because trim is called on it. Surrounding whitespace is dropped,
    // so text made only of spaces hides the badge.
    this.duration = duration.trim();
    invalidate();
  }

  @Override
  @Deprecated
  public void setMaximumHeight(int maximumHeight) {
      setMaxHeight(maximumHeight);
  }

  @Override
  @Deprecated
  public void setMaximumWidth(int maximumWidth) {
      setMaxWidth(maximumWidth);
  }

  /**
   * Each margin setter passes this view and the value unchanged to MarginHelper.
   */
  @Override
  public void setMarginBottom(int value) {
      MarginHelper.setBottomMargin(this, value);
  }

  @Override
  public void setMarginEnd(int value) {
      MarginHelper.setEndMargin(this, value);
  }

  @Override
  public void setMarginLeft(int value) {
      MarginHelper.setLeftMargin(this, value);
  }

  @Override
  public void setMarginRight(int value) {
      MarginHelper.setRightMargin(this, value);
  }

  @Override
  public void setMarginStart(int value) {
      MarginHelper.setStartMargin(this, value);
  }

  @Override
  public void setMarginTop(int value) {
      MarginHelper.setTopMargin(this, value);
  }

  @Override
  public void setMargins(int value) {
      MarginHelper.setAllMargins(this, value);
  }
}
