package payments.zomato.utility.b;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import payments.zomato.ui.android.R;

public class ImageLoader {
    /**
     * Each field stays null until its getter first builds it, and is then reused by every later
     * request of the matching type.
     */
    private static BitmapTransitionOptions defaultTransition;
    private static BitmapTransitionOptions longFadeTransition;
    private static BitmapTransitionOptions shortFadeTransition;

    /**
     * onPreLoad runs before a request starts. onBitmapReady or onLoadFailed then run from
     * ImageLoadListener with the ImageView passed to load, or with null when the request came from
     * preload.
     */
    public interface ImageCallback {
        void onBitmapReady(View view, Bitmap bitmap);

        void onLoadFailed(View view);

        void onPreLoad(View view);
    }

    public interface LoadCallback {
        void onResult(boolean success);
    }

    /**
     * When a callback implements this interface, onBitmapReadyFromRemote is called instead of
     * onBitmapReady. Its fromRemote flag is true only for DataSource.REMOTE, and its return value
     * is handed back to Glide as the listener's result.
     */
    public interface RemoteImageCallback extends ImageCallback {
        boolean onBitmapReadyFromRemote(View view, Bitmap bitmap, boolean fromRemote);
    }

    /**
     * Used for request type 6. A memory-cache hit is shown with no animation, and a bitmap from
     * any other source fades in over 400 ms.
     */
    private static class FadeTransitionFactory implements com.bumptech.glide.request.transition.TransitionFactory<Bitmap> {
        private FadeTransitionFactory() {
        }

        @Override
        public Transition<Bitmap> build(DataSource dataSource, boolean isFirstResource) {
            if (dataSource == DataSource.MEMORY_CACHE) {
                return com.bumptech.glide.request.transition.NoTransition.get();
            }
            return new com.bumptech.glide.request.transition.BitmapTransitionFactory(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build()).build(dataSource, isFirstResource);
        }
    }

    /**
     * Bridges Glide's request callbacks to ImageCallback and the ProgressBar. When built with the
     * one-argument constructor, as preload does, the view and progress bar stay null, so callbacks
     * receive a null view and no spinner is touched.
     */
    private static class ImageLoadListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
        private ImageCallback callback = null;
        private ImageView imageView = null;
        private ProgressBar progressBar = null;

        public ImageLoadListener(ImageCallback imageCallback) {
            this.callback = imageCallback;
        }

        ImageLoadListener(ImageCallback imageCallback, ProgressBar progressBar, ImageView imageView) {
            this.callback = imageCallback;
            this.progressBar = progressBar;
            this.imageView = imageView;
        }

        /**
         * Returning false lets Glide go on and apply the error drawable from the request options
         * to the target.
         */
        @Override
        public boolean onLoadFailed(GlideException exp, Object model, Target<Bitmap> target, boolean isFirstResource) {
            if (this.callback != null) {
                this.callback.onLoadFailed(this.imageView);
            }
            // Hiding the spinner runs on failure as well as success, so it never stays up after a
            // request ends.
            if (!(this.progressBar == null || this.progressBar.getVisibility() == View.GONE)) {
                this.progressBar.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            boolean handled = false;
            if (this.callback != null) {
                // The instanceof check chooses the richer callback. A plain ImageCallback leaves
                // handled false.
                if (this.callback instanceof RemoteImageCallback) {
                    handled = ((RemoteImageCallback) this.callback).onBitmapReadyFromRemote(this.imageView, resource, dataSource == DataSource.REMOTE);
                } else {
                    this.callback.onBitmapReady(this.imageView, resource);
                }
            }
            if (!(this.progressBar == null || this.progressBar.getVisibility() == View.GONE)) {
                this.progressBar.setVisibility(View.GONE);
            }
            // In Glide, a true return means the listener has consumed the result, so the bitmap is
            // not set into the target view. A RemoteImageCallback that returns true must therefore
            // display the bitmap itself.
            return handled;
        }
    }

    /**
     * Used for types 0, 1 and 7 and for unknown types: light grey is shown both while loading and
     * on error.
     */
    private static com.bumptech.glide.request.RequestOptions defaultRequestOptions() {
        return new com.bumptech.glide.request.RequestOptions().placeholder(R.color.renamedcolor_light_grey).error(R.color.renamedcolor_light_grey).fallback((Drawable) null);
    }

    /**
     * Type 5: no placeholder is set, and a failure shows transparent.
     */
    private static com.bumptech.glide.request.RequestOptions transparentRequestOptions() {
        return new com.bumptech.glide.request.RequestOptions().error(R.color.renamedcolor_transparent).fallback((Drawable) null);
    }

    /**
     * Types 2, 4 and 6: neither a placeholder nor an error drawable is set.
     */
    private static com.bumptech.glide.request.RequestOptions nullPlaceholderOptions() {
        return new com.bumptech.glide.request.RequestOptions().error((Drawable) null).fallback((Drawable) null);
    }

    /**
     * Type 3: no placeholder while loading, but light grey on error.
     */
    private static com.bumptech.glide.request.RequestOptions placeholderRequestOptions() {
        return new com.bumptech.glide.request.RequestOptions().error(R.color.renamedcolor_light_grey).fallback((Drawable) null);
    }

    /**
     * Passes no callback, the not-given value for both drawables, and request type 0, which gives
     * the default grey options and no transition.
     */
    public static void load(ImageView imageView, String url) {
        load(imageView, null, url, 0, null, -2147483647, -2147483647);
    }

    public static void load(ImageView imageView, ProgressBar progressBar, String url) {
        load(imageView, progressBar, url, 0, null, -2147483647, -2147483647);
    }

    /**
     * Passes a null callback, so only the ProgressBar shows the request's progress.
     */
    public static void load(ImageView view, ProgressBar progressBar, String imageUrl, int requestType, int placeHolder, int errorDrawable) {
        load(view, progressBar, imageUrl, requestType, null, placeHolder, errorDrawable);
    }

    public static void load(ImageView view, ProgressBar progressBar, String imageUrl, int requestType, ImageCallback imageCallback) {
        load(view, progressBar, imageUrl, requestType, imageCallback, -2147483647, -2147483647);
    }

    /**
     * Unlike load, this does not run the isViewInvalid check before building the request.
     */
    public static void loadResource(ImageView view, ProgressBar progressBar, int drawableRes, int requestType, ImageCallback imageCallback, int placeholder, int errorDrawable) {
        com.bumptech.glide.RequestBuilder requestBuilder = buildResourceRequest(view, drawableRes, requestType, imageCallback, progressBar, placeholder, errorDrawable);
        startLoad(imageCallback, progressBar, view, requestBuilder);
    }

    public static void load(ImageView view, ProgressBar progressBar, String imageUrl, int requestType, ImageCallback imageCallback, int placeholder, int errorDrawable) {
        if (!isViewInvalid(view)) {
            if (!loadVectorUri(imageUrl, view)) {
                if (!loadDrawableUri(view, progressBar, imageUrl, requestType, imageCallback, placeholder, errorDrawable)) {
                    com.bumptech.glide.RequestBuilder requestBuilder = buildUrlRequest(view, imageUrl, requestType, imageCallback, progressBar, placeholder, errorDrawable);
                    startLoad(imageCallback, progressBar, view, requestBuilder);
                }
            }
        }
    }

    /**
     * The callback hears about the load first. into then starts the request and also clears any
     * earlier request Glide holds for this view.
     */
    private static void startLoad(ImageCallback imageCallback, ProgressBar progressBar, ImageView view, com.bumptech.glide.RequestBuilder requestBuilder) {
        if (imageCallback != null) {
            imageCallback.onPreLoad(view);
        }
        // The spinner is shown before the request starts.
        if (!(progressBar == null || progressBar.getVisibility() == View.VISIBLE)) {
            progressBar.setVisibility(View.VISIBLE);
        }
        requestBuilder.into(view);
    }

    private static boolean loadVectorUri(String imageUrl, ImageView view) {
        // replaceAll reads the prefix as a regex, but it contains no special characters, so it
        // matches literally. Every occurrence is removed, not only the leading one.
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("vector://")) {
            return false;
        }
        try {
            view.setImageResource(Integer.parseInt(imageUrl.replaceAll("vector://", "")));
            return true;
        } catch (NumberFormatException e) {
            // A non-numeric id returns false, so load tries the next handler instead of failing.
            return false;
        }
    }

    private static boolean loadDrawableUri(ImageView view, ProgressBar progressBar, String imageUrl, int requestType, ImageCallback imageCallback, int placeholder, int errorDrawable) {
        if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("drawable://")) {
            return false;
        }
        try {
            // The id is parsed before loadResource runs, so a bad number returns false before any
            // callback or spinner is touched.
            loadResource(view, progressBar, Integer.parseInt(imageUrl.replaceAll("drawable://", "")), requestType, imageCallback, placeholder, errorDrawable);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static com.bumptech.glide.RequestBuilder buildUrlRequest(ImageView view, String imageUrl, int requestType, ImageCallback imageCallback, ProgressBar progressBar, int placeholder, int errorDrawable) {
        com.bumptech.glide.request.RequestOptions requestOptions = buildRequestOptions(view, requestType, placeholder, errorDrawable);
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(view).asBitmap().load(imageUrl).apply(requestOptions).listener(new ImageLoadListener(imageCallback, progressBar, view));
        // Type 7 adds a thumbnail request for the same URL with the same options, and for this
        // type those options already carry the Integer.MIN_VALUE override.
        if (requestType == 7) {
            requestBuilder.thumbnail(Glide.with(view).asBitmap().apply(requestOptions).load(imageUrl));
        }
        applyTransition(requestType, requestBuilder);
        return requestBuilder;
    }

    private static com.bumptech.glide.RequestBuilder buildResourceRequest(ImageView view, int drawableRes, int requestType, ImageCallback imageCallback, ProgressBar progressBar, int placeholder, int errorDrawable) {
        com.bumptech.glide.request.RequestOptions requestOptions = buildRequestOptions(view, requestType, placeholder, errorDrawable);
        // Boxing to Integer makes Glide treat the model as an Android resource id rather than a
        // string.
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(view).asBitmap().load(Integer.valueOf(drawableRes)).apply(requestOptions).listener(new ImageLoadListener(imageCallback, progressBar, view));
        applyTransition(requestType, requestBuilder);
        return requestBuilder;
    }

    // -2147483647 marks a placeholder or error drawable that was not given
    private static com.bumptech.glide.request.RequestOptions buildRequestOptions(ImageView view, int requestType, int placeholder, int errorDrawable) {
        // The type's options come first, and explicit ids then replace parts of them. For example,
        // type 5 with errorDrawable 42 turns the transparent error into 42 and sets fallback to 42
        // as well.
        com.bumptech.glide.request.RequestOptions requestOptions = getRequestOptionsForType(requestType);
        if (placeholder != -2147483647) {
            requestOptions = requestOptions.placeholder(placeholder);
        }
        if (errorDrawable != -2147483647) {
            requestOptions = requestOptions.fallback(errorDrawable).error(errorDrawable);
        }
        // The override applies only when both dimensions wrap content. If either one is fixed,
        // Glide keeps sizing the image from the view.
        if (view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // When the view wraps content in both directions, Integer.MIN_VALUE is passed as the
            // override, which in Glide requests the original image size.
            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT && params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return requestOptions.override(Integer.MIN_VALUE);
            }
        }
        return requestOptions;
    }

    /**
     * A null transition, which types 0, 5 and 7 and unknown types produce, leaves the builder's
     * transition unchanged.
     */
    private static void applyTransition(int requestType, com.bumptech.glide.RequestBuilder requestBuilder) {
        BitmapTransitionOptions transition = getTransitionForType(requestType);
        if (transition != null) {
            requestBuilder.transition(transition);
        }
    }

    /**
     * Types 1 and 2 get a 400 ms cross-fade, 3 and 4 an 800 ms one, and type 6 the cache-aware
     * fade from FadeTransitionFactory.
     */
    private static BitmapTransitionOptions getTransitionForType(int requestType) {
        switch (requestType) {
            case 1:
            case 2:
                return getShortFadeTransition();
            case 3:
            case 4:
                return getLongFadeTransition();
            case 6:
                return getDefaultTransition();
            default:
                return null;
        }
    }

    /**
     * Built on the first call and kept in the static field for every later one.
     */
    private static BitmapTransitionOptions getDefaultTransition() {
        if (defaultTransition == null) {
            defaultTransition = BitmapTransitionOptions.with(new FadeTransitionFactory());
        }
        return defaultTransition;
    }

    private static BitmapTransitionOptions getShortFadeTransition() {
        if (shortFadeTransition == null) {
            shortFadeTransition = BitmapTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build());
        }
        return shortFadeTransition;
    }

    private static BitmapTransitionOptions getLongFadeTransition() {
        if (longFadeTransition == null) {
            longFadeTransition = BitmapTransitionOptions.withCrossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(800).setCrossFadeEnabled(true).build());
        }
        return longFadeTransition;
    }

    /**
     * With no view, onPreLoad receives null and the listener has no view or spinner. The type 0
     * options apply, and preload fetches the bitmap into Glide's caches without showing it.
     */
    public static void preload(Context context, String url, ImageCallback callback) {
        if (!isContextInvalid(context)) {
            if (callback != null) {
                callback.onPreLoad(null);
            }
            Glide.with(context).asBitmap().load(url).apply(getRequestOptionsForType(0)).listener(new ImageLoadListener(callback)).preload();
        }
    }

    /**
     * A null view counts as invalid; otherwise the answer depends on the view's context.
     */
    private static boolean isViewInvalid(View view) {
        if (view != null) {
            return isContextInvalid(view.getContext());
        }
        return true;
    }

    /**
     * An Application context is always valid. Any other context is valid only if unwrapping it
     * reaches an Activity that is neither destroyed nor finishing, so a context that wraps no
     * Activity, such as a Service's, is invalid.
     */
    private static boolean isContextInvalid(Context context) {
        boolean invalid = true;
        if (context == null) {
            return true;
        }
        if (context instanceof Application) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return true;
        }
        if (!activity.isDestroyed()) {
            if (!activity.isFinishing()) {
                invalid = false;
            }
        }
        return invalid;
    }

    /**
     * Follows ContextWrapper base contexts recursively until it meets an Activity, a context that
     * is not a wrapper, or a null base.
     */
    private static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext != null) {
                return findActivity(baseContext);
            }
        }
        return null;
    }

    /**
     * Type 4 maps to the same options as types 2 and 6, and any type outside 0 to 7 falls back to
     * the defaults.
     */
    private static com.bumptech.glide.request.RequestOptions getRequestOptionsForType(int requestType) {
        switch (requestType) {
            case 0:
            case 1:
                return defaultRequestOptions();
            case 2:
            case 6:
                return nullPlaceholderOptions();
            case 3:
                return placeholderRequestOptions();
            case 4:
                return nullPlaceholderOptions();
            case 5:
                return transparentRequestOptions();
            case 7:
                // Integer.MIN_VALUE as the override asks Glide for the image at its original size,
                // the same value buildRequestOptions uses for views that wrap content.
                return defaultRequestOptions().override(Integer.MIN_VALUE);
            default:
                return defaultRequestOptions();
        }
    }
}
