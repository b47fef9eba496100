package payments.zomato.ui.android.iconFonts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Icon-font glyph view of the empty-state screens; it shows its text like IconFontTextView.
 */
public class RenamedIconFont extends IconFontTextView {

    /**
     * Each constructor only passes through, so layout attributes and styles apply exactly as on
     * IconFontTextView.
     */
    public RenamedIconFont(Context context) {
        super(context);
    }

    public RenamedIconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RenamedIconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
