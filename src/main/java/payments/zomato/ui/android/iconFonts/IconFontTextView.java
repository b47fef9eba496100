package payments.zomato.ui.android.iconFonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose text is an icon-font glyph (for example a chevron); it is bound like any text.
 */
public class IconFontTextView extends AppCompatTextView {

    /**
     * The three constructors mirror the platform ones, so the view inflates from layout XML with
     * or without a style.
     */
    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
