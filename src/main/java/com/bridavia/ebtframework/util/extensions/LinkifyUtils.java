package com.bridavia.ebtframework.util.extensions;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

/** Shows a text with one part of it styled as a link; the TextView's own click listener acts on it. */
public final class LinkifyUtils {
    private LinkifyUtils() {
    }

    public static void linkify(TextView textView, String fullText, String linkText) {
        SpannableString text = new SpannableString(fullText);
        int start = fullText.indexOf(linkText);
        if (start >= 0) {
            int end = start + linkText.length();
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(textView.getLinkTextColors().getDefaultColor()), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
