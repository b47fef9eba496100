package payments.zomato.utility.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.a.i;
import com.bumptech.glide.request.f;

/**
 * Sends the outcome of a Drawable load to LoadCallback as true or false. The callback field must
 * be set before the request finishes, or either path throws a NullPointerException.
 */
final class ImageLoader$1 implements f<Drawable> {
    ImageLoader.LoadCallback callback;

    ImageLoader$1() {
    }

    @Override
    public boolean a(GlideException exp, Object target, i<Drawable> dataSource, boolean isFirstResource) {
        this.callback.onResult(false);
        // Returning false leaves error and success handling to Glide.
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, i<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.callback.onResult(true);
        return false;
    }
}
