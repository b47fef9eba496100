/* Stand-in for BlurView (com.eightbitlab:blurview / Dimezis BlurView 1.6), which the registry does not serve: only the members the project calls. It keeps its settings and draws a translucent veil instead of a blur. */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private ViewGroup rootView;
    private Drawable frameClearDrawable;
    private BlurAlgorithm algorithm;
    private float radius;
    private boolean autoUpdate;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.rootView = rootView;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    @Override
    public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
        this.algorithm = algorithm;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.radius = radius;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        this.autoUpdate = enabled;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius, algorithm, frame-clear drawable and auto-update are only stored; the library
        // blurs the root view's content, while this draws one fixed veil.
        if (rootView != null) {
            // A veil over the content behind, standing for the blur.
            canvas.drawColor(Color.argb(160, 255, 255, 255));
        }
        super.onDraw(canvas);
    }
}
