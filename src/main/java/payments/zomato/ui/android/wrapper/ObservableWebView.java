package payments.zomato.ui.android.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that the kit's layouts name for pages it shows inside a screen.
 */
public class ObservableWebView extends WebView {

    /**
     * The constructors only pass through; web settings are left to callers such as
     * WebViewHelper.configure.
     */
    public ObservableWebView(final Context context) {
        super(context);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
