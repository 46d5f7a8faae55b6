package com.k261441919.iba.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.util.HashMap;
import java.util.List;

/**
 * Joins text pieces into one styled text. Each piece is a map with "string" (the text) and
 * optionally "relativesize" (a number, the size relative to the surrounding text).
 */
public class RichTextUtil {

    public static SpannableStringBuilder getSpannableStringFromList(List<HashMap<String, Object>> list) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (list == null) return builder;
        for (HashMap<String, Object> map : list) {
            Object text = map.get("string");
            // A piece without "string" adds nothing; any other value is added through toString.
            if (text == null) continue;
            // Start is taken before the append, so the span covers only this piece.
            int start = builder.length();
            builder.append(text.toString());
            Object size = map.get("relativesize");
            // Only a Number sets the size: 1.5 makes the piece one and a half times as large,
            // while the text "1.5" is ignored.
            if (size instanceof Number) {
                // Exclusive on both ends, so later pieces appended at the span's end do not grow
                // it.
                builder.setSpan(new RelativeSizeSpan(((Number) size).floatValue()), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
