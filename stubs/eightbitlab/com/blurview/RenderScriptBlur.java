/* Stand-in for BlurView (com.eightbitlab:blurview / Dimezis BlurView 1.6), which the registry does not serve: only the members the project calls. It keeps its settings and draws a translucent veil instead of a blur. */
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    /**
     * The context is ignored; the library creates a RenderScript from it.
     */
    public RenderScriptBlur(Context context) {
    }
}
