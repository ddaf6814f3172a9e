// Stand-in for HtmlSpanner (app fork) net.nightwhistler.htmlspanner.HtmlSpanner
package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class HtmlSpanner {

    public Spannable fromHtml(String html) {
        String body = html.replaceAll("(?is)<(style|script)[^>]*>.*?</\\1>", "");
        return new SpannableStringBuilder(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
    }

    public Spannable fromHtml(String html, String css) {
        return fromHtml(html);
    }
}
