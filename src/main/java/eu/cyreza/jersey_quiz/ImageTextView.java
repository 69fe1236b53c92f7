/*
 * Rewrites text before TextView stores it. Tag matches are found in a fixed copy of the text while
 * the builder is being edited, so a running shift corrects each later match's offsets. Each image
 * span keeps the drawable name as its source, which Mod2Test's shown() reads back.
 */
package eu.cyreza.jersey_quiz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that shows each "[img src=NAME/]" in its text as the app's drawable NAME, inline;
 * the rest of the text stays as it is.
 */
public class ImageTextView extends TextView {

    private static final Pattern IMG = Pattern.compile("\\[img src=(\\w+)/\\]");

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text is shown as empty. Copying into a builder lets spans be added even when a
        // plain String was passed.
        SpannableStringBuilder shown = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = IMG.matcher(shown.toString());
        int shift = 0;
        while (matcher.find()) {
            int id = getResources().getIdentifier(matcher.group(1), "drawable", getContext().getPackageName());
            // getIdentifier returns 0 for an unknown name, so such a tag stays as literal text and
            // shift is left unchanged.
            if (id != 0) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), id);
                // ImageSpan needs bounds to size the drawable; the intrinsic size draws it
                // unscaled.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // shift counts the chars that earlier replacements removed. For "a[img
                // src=x/]b[img src=y/]", the first tag (12 chars) becomes one char and shift
                // becomes 11, so the second match's start 14 maps to 3 in the builder.
                int start = matcher.start() - shift;
                shown.replace(start, matcher.end() - shift, "\uFFFC");
                shown.setSpan(new ImageSpan(drawable, matcher.group(1)), start, start + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                shift += matcher.end() - matcher.start() - 1;
            }
        }
        super.setText(shown, type);
    }
}
