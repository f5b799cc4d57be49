package com.t101.android3.recon.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public class RichTextUtils
{
    /**
     * Finds all spans of type {@code fromSpanType} in {@code original} and
     * converts each of them to another span using {@code converter}
     *
     * @return A spannable containing the converted spans.
     */
    public static <A extends CharacterStyle, B extends CharacterStyle> Spannable convertSpans(
            Spanned original, Class<A> fromSpanType, SpanConverter<A, B> converter)
    {
        // Works on a copy, so the spans of original stay as they are. With no matching spans, the
        // plain copy is returned.
        Spannable spannable = new SpannableString(original);
        final int spannableTextLength = spannable.length();

        // The spans are collected before the loop, so the spans added inside it are not visited
        // again.
        A[] existingSpans = spannable.getSpans(0, spannableTextLength, fromSpanType);

        for (A existingSpan : existingSpans)
        {
            // Start, end and flags must be read before removeSpan, because a detached span no
            // longer reports its position.
            final int spanStart = spannable.getSpanStart(existingSpan);
            final int spanEnd = spannable.getSpanEnd(existingSpan);
            final int spanFlags = spannable.getSpanFlags(existingSpan);

            spannable.removeSpan(existingSpan);
            spannable.setSpan(converter.convert(existingSpan), spanStart, spanEnd, spanFlags);
        }

        return spannable;
    }

    public interface SpanConverter<A extends CharacterStyle, B extends CharacterStyle>
    {
        B convert(A from);
    }
}
