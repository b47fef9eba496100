/*
 * Glide calls one of the two methods per request, and each passes on only a boolean, dropping the
 * exception, model, target and data source. The package-private field and empty constructor let
 * code in the same package build the listener and then assign the callback.
 */
package payments.zomato.utility.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Sends the outcome of a Drawable load to LoadCallback as true or false. The callback field must
 * be set before the request finishes, or either path throws a NullPointerException.
 */
final class DrawableLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    /**
     * Read at each result and never cleared, so a listener reused across requests reports to
     * whichever callback was set last.
     */
    ImageLoader.LoadCallback callback;

    DrawableLoadListener() {
    }

    @Override
    public boolean onLoadFailed(GlideException exp, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.callback.onResult(false);
        // Returning false leaves error and success handling to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.callback.onResult(true);
        // Returns false, like the failure path, so Glide still delivers the drawable to the
        // target.
        return false;
    }
}
