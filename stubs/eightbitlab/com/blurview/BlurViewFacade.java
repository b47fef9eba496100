/* Stand-in for BlurView (com.eightbitlab:blurview / Dimezis BlurView 1.6), which the registry does not serve: only the members the project calls. It keeps its settings and draws a translucent veil instead of a blur. */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** The settings a BlurView is given after setupWith. */
public interface BlurViewFacade {
    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);
}
