package com.zomato.zimageloader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.BitmapTransitionFactory;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.zomato.commons.imageloading.ImageLoader;
import com.zomato.commons.imageloading.ImageRequestBuilder;
import com.zomato.zimageloader.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Helper class to load images using a shared image loader instance
 */
public class ZImageLoader {

    /**
     * Callbacks for one load; for context-based loads every view argument is null.
     * onLoadingStarted fires before the request starts, and onLoadingFailed or onLoadingComplete
     * comes later from ImageRequestListener.
     */
    public interface LoadingListener {
        void onLoadingStarted(View imageView);
        void onLoadingFailed(View imageView);
        void onLoadingComplete(View imageView, Bitmap bitmap);
    }

    /**
     * When a listener implements this, ImageRequestListener calls onResourceReady instead of
     * onLoadingComplete. Its third argument is true only when the bitmap came from a remote
     * source, and returning true stops Glide from setting the bitmap on the target.
     */
    public interface FlaggedLoadingListener extends LoadingListener {

        boolean onResourceReady(View imageView, Bitmap bitmap, boolean isFirstResource);
    }

    /**
     * A requested pixel size, used only with option code 8 and only when both width and height are
     * above zero; the constructor always replaces the -1 defaults.
     */
    public static class TargetSize {
        int width = -1;
        int height = -1;
        public TargetSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Transition for option code 6: bitmaps served from the memory cache appear at once, and
     * anything else cross-fades in over 400 ms.
     */
    private static class FadeTransitionFactory implements TransitionFactory<Bitmap> {

        @Override
        public Transition<Bitmap> build(DataSource dataSource, boolean isFirstResource) {
            if (dataSource == DataSource.MEMORY_CACHE) {
                return NoTransition.get();
            }
            // BitmapTransitionFactory adapts the drawable cross-fade so it can animate a Bitmap
            // resource.
            return new BitmapTransitionFactory(new DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build())
                .build(dataSource, isFirstResource);
        }
    }

    /**
     * Receives the single boolean outcome that CallbackRequestListener reports.
     */
    public interface LoadCallback {
        void onResult(boolean success);
    }

    /**
     * Each transition option is built on first use by its getter and then reused for every later
     * request.
     */
    private static BitmapTransitionOptions sFadeTransform;

    private static BitmapTransitionOptions sSmallTransform;

    private static BitmapTransitionOptions sLargeTransform;

    /**
     * Set by init. Until then getDrawable returns null, so placeholders are empty, and clearCache,
     * loadBitmap and the preload path hand this null context straight to the image loader.
     */
    private static Context sAppContext;
    /**
     * Optional; every report to it is guarded by a null check.
     */
    private static ImageLoadErrorListener sCallback;

    public static void init(Context context, ImageLoadErrorListener callback) {
        // Makes Glide keep its request on the view under this id instead of the plain view tag,
        // which leaves setTag free for app code. Glide expects this before any view target exists,
        // so init must run before any view load.
        ViewTarget.setTagId(R.id.glide_tag);
        sAppContext = context;
        sCallback = callback;
    }

    public static void clearCache() {
        ImageLoader.with(sAppContext).clearMemory();
    }

    /**
     * Each options factory returns a fresh instance with a 15-second load timeout and a null error
     * drawable; they differ only in placeholder and fallback. For view loads, buildOptions later
     * replaces placeholder, error and fallback, so only the timeout and any size override survive
     * from here.
     */
    private static RequestOptions defaultOptions() {
        return new RequestOptions()
            .timeout(15000)
            .placeholder(R.color.default_placeholder_color)
            .fallback(R.color.default_placeholder_color)
            .error((Drawable) null);
    }

    private static RequestOptions transparentOptions() {
        return new RequestOptions()
            .timeout(15000)
            .fallback(android.R.color.transparent)
            .error((Drawable) null);
    }

    private static RequestOptions nullPlaceholderOptions() {
        return new RequestOptions()
            .timeout(15000)
            .fallback((Drawable) null)
            .error((Drawable) null);
    }

    private static RequestOptions placeholderOptions() {
        return new RequestOptions()
            .timeout(15000)
            .fallback(R.color.default_placeholder_color)
            .error((Drawable) null);
    }

    public static void load(ImageView imageView, String uri) {
        // -2147483647 means no resource id. Being negative, it fails the greater-than-zero tests
        // in buildOptions, which then use the default placeholder color for placeholder, error and
        // fallback.
        load(imageView, null, uri, 0, null, -2147483647, -2147483647);
    }

    public static void load(ImageView imageView, int resId) {
        load(imageView, null, resId, 0, null, -2147483647, -2147483647);
    }

    public static void load(ImageView imageView, ProgressBar progressBar, String uri) {
        load(imageView, progressBar, uri, 0, null, -2147483647, -2147483647);
    }

    public static void load(ImageView imageView, ProgressBar progressBar, String uri,
                            int placeHolderId, int errorPlaceHolderId) {
        load(imageView, progressBar, uri, 0, null, placeHolderId, errorPlaceHolderId);
    }

    public static void load(ImageView imageView, ProgressBar progressBar, String uri, int imageOptionType) {
        load(imageView, progressBar, uri, imageOptionType, null, -2147483647,
            -2147483647);
    }

    public static void load(ImageView imageView, ProgressBar progressBar, String uri,
                            int imageOptionType, int placeHolderId, int errorPlaceHolderId) {
        load(imageView, progressBar, uri, imageOptionType, null, placeHolderId,
            errorPlaceHolderId);
    }

    public static void load(ImageView imageView, ProgressBar progressBar, String uri,
                            int imageOptionType, LoadingListener listener) {
        load(imageView, progressBar, uri, imageOptionType, listener, -2147483647,
            -2147483647);
    }

    public static void load(ImageView imageView, int resId, LoadingListener listener) {
        load(imageView, null, resId, 0, listener, -2147483647, -2147483647);
    }

    public static void load(String filePath, ImageView imageView) {
        Uri imageUri = Uri.fromFile(new File(filePath));
        String decodedImagePath = Uri.decode(imageUri.toString());
        load(imageView,decodedImagePath);
    }

    /**
     * Resource-id load. It does not check the view itself, so callers such as loadDrawable must
     * check it first; buildOptions reads the view's layout params.
     */
    public static void load(ImageView imageView, ProgressBar progressBar, int resId,
                            int imageOptionType, LoadingListener listener, int placeHolderId,
                            int errorPlaceHolderId) {

        RequestOptions options = buildOptions(imageView, imageOptionType,
            placeHolderId, errorPlaceHolderId);

        RequestBuilder<Bitmap> request = buildResRequest(options, imageView, resId, imageOptionType,
            listener, progressBar, placeHolderId, errorPlaceHolderId);

        startLoad(listener, progressBar, imageView, request);

    }

    public static void load(ImageView imageView, ProgressBar progressBar, String uri,
                            int imageOptionType, LoadingListener listener,
                            int placeHolderId, int errorPlaceHolderId) {
        // Returns silently when the view is null or its activity is destroyed or finishing, so no
        // listener or progress bar is touched.
        if (isViewInvalid(imageView)) {
            return;
        }

        // The scheme shortcuts run before any Glide request. Each returns false for a non-numeric
        // id, and the raw URI then goes down the normal URL path.
        if (loadVector(uri, imageView)) return;
        if (loadDrawable(imageView, progressBar, uri, imageOptionType, listener, placeHolderId, errorPlaceHolderId)) return;

        RequestOptions options = buildOptions(imageView, imageOptionType, placeHolderId,
                errorPlaceHolderId);

        RequestBuilder<Bitmap> request = buildUrlRequest(options, imageView, uri, imageOptionType,
            listener, progressBar, placeHolderId, errorPlaceHolderId);

        startLoad(listener, progressBar, imageView, request);

    }

    public static void load(ImageView imageView,
                            String uri,
                            int imageOptionType,
                            int placeHolderId,
                            int errorPlaceHolderId,
                            TargetSize targetSize) {

        if (isViewInvalid(imageView)) {
            return;
        }

        if (loadVector(uri, imageView)) return;
        if (loadDrawable(imageView, null, uri, imageOptionType, null, placeHolderId, errorPlaceHolderId)) return;

        RequestOptions options = buildOptions(imageView, imageOptionType, placeHolderId,
                errorPlaceHolderId);

        // Code 8 with a positive size sets that size as the request target. For example,
        // TargetSize(200, 100) requests 200x100 rather than a size measured from the view.
        if (imageOptionType == 8 && targetSize != null && targetSize.width > 0 && targetSize.height > 0) {
            options = options.override(targetSize.width, targetSize.height);
        }

        RequestBuilder<Bitmap> request = buildUrlRequest(options, imageView, uri, imageOptionType,
            null, null, placeHolderId, errorPlaceHolderId);

        startLoad(null, null, imageView, request);

    }

    /**
     * The start notification and progress bar come before into() because Glide can deliver a
     * memory-cached result synchronously inside into(). Otherwise completion could be reported
     * before start.
     */
    private static void startLoad(LoadingListener listener, ProgressBar progressBar, ImageView imageView, RequestBuilder<Bitmap> request) {
        if (listener != null) {
            listener.onLoadingStarted(imageView);
        }

        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        request.into(imageView);
    }

    private static boolean loadVector(String uri, ImageView imageView) {
        if (!TextUtils.isEmpty(uri) && uri.startsWith("vector://")) {
            String res = uri.replaceAll("vector://", "");
            try {
                imageView.setImageResource(Integer.parseInt(res));
            } catch (NumberFormatException e) {
                return false;
            }
            return true;
        }
        return false;
    }

    private static boolean loadDrawable(ImageView imageView, ProgressBar progressBar, String uri, int imageOptionType, LoadingListener listener, int placeHolderId, int errorPlaceHolderId) {
        if (!TextUtils.isEmpty(uri) && uri.startsWith("drawable://")) {
            String res = uri.replaceAll("drawable://", "");
            try {
                ZImageLoader.load(imageView, progressBar, Integer.parseInt(res), imageOptionType, listener, placeHolderId, errorPlaceHolderId);
            } catch (NumberFormatException e) {
                return false;
            }
            return true;
        }
        return false;
    }

    private static RequestBuilder<Bitmap> buildUrlRequest(RequestOptions options,
                                                        ImageView imageView, String uri,
                                                        int imageOptionType,
                                                        LoadingListener listener,
                                                        ProgressBar progressBar,
                                                        int placeHolderId,
                                                        int errorPlaceHolderId) {
        // An empty URI is reported, but the request is still built and started.
        if (TextUtils.isEmpty(uri) && sCallback != null) {
            sCallback.onException(new InvalidUriException());
        }

        // A new ImageRequestListener per request ties the caller's listener and progress bar to
        // this view's outcome.
        RequestBuilder<Bitmap> request = ImageLoader.getImageLoader(imageView).asBitmap()
            .load(uri).apply(options)
            .listener(new ImageRequestListener(listener, progressBar, imageView));

        // Code 7 adds a thumbnail request for the same URI with the same options, which keep the
        // original-size override, and with no listener of its own.
        if (imageOptionType == 7) {
            request.thumbnail(ImageLoader.getImageLoader(imageView).asBitmap().apply(options).load(uri));
        }

        // The transition depends only on the option code; codes without one keep Glide's default.
        applyTransform(imageOptionType, request);

        return request;
    }

    private static RequestBuilder<Bitmap> buildResRequest(RequestOptions options,
                                                        ImageView imageView, int resId,
                                                        int imageOptionType,
                                                        LoadingListener listener,
                                                        ProgressBar progressBar,
                                                        int placeHolderId,
                                                        int errorPlaceHolderId) {
        ImageRequestBuilder<Bitmap> request = ImageLoader.getImageLoader(imageView).asBitmap()
            .load(resId).apply(options)
            .listener(new ImageRequestListener(listener, progressBar, imageView));

        applyTransform(imageOptionType, request);

        return request;

    }

    private static RequestOptions buildOptions(ImageView imageView, int imageOptionType,
                                                             int placeHolderId, int errorPlaceHolderId) {
        // A positive id selects that resource, and anything else selects the default placeholder
        // color. The error choice is also used as the fallback, which Glide shows for a null
        // model. For example, ids 0 and 0 give the default color for all three.
        RequestOptions options = getOptions(imageOptionType)
            .placeholder(placeHolderId > 0 ?
                getDrawable(placeHolderId) : getDrawable(R.color.default_placeholder_color));

        Drawable errorDrawable;

        if (errorPlaceHolderId > 0) {
            errorDrawable = getDrawable(errorPlaceHolderId);
        } else {
            errorDrawable = getDrawable(R.color.default_placeholder_color);
        }

        options = options.error(errorDrawable).fallback(errorDrawable);

        // When both dimensions are wrap_content there is no fixed size to fit. Integer.MIN_VALUE,
        // Glide's Target.SIZE_ORIGINAL, then requests the image at its original size.
        if (imageView.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
                && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                options = options.override(Integer.MIN_VALUE);
            }
        }
        return options;
    }

    /**
     * Resolves through AppCompatResources so vector drawables and color resources both work;
     * returns null before init.
     */
    private static Drawable getDrawable(int resid) {
        if(sAppContext != null) {
            return androidx.appcompat.content.res.AppCompatResources.getDrawable(sAppContext, resid);
        }
        return null;
    }

    private static void applyTransform(int imageOptionType, RequestBuilder<Bitmap> request) {
        BitmapTransitionOptions transformation = transformFor(imageOptionType);
        if (transformation != null) {
            request.transition(transformation);
        }
    }

    /**
     * Codes 1 and 2 cross-fade over 400 ms, codes 3 and 4 over 800 ms, and code 6 uses
     * FadeTransitionFactory. Other codes get null, so no transition is set.
     */
    private static BitmapTransitionOptions transformFor(int imageOptionType) {
        switch (imageOptionType) {
            case 1:
            case 2:
                return getSmallTransform();

            case 3:
            case 4:
                return getLargeTransform();

            case 6:
                return getFadeTransform();

            default:
                return null;
        }
    }

    private static BitmapTransitionOptions getFadeTransform() {
        if (sFadeTransform == null) {
            sFadeTransform = BitmapTransitionOptions.with(new FadeTransitionFactory());
        }
        return sFadeTransform;
    }

    private static BitmapTransitionOptions getSmallTransform() {
        if (sSmallTransform == null) {
            sSmallTransform = BitmapTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build());
        }
        return sSmallTransform;
    }

    private static BitmapTransitionOptions getLargeTransform() {
        if (sLargeTransform == null) {
            sLargeTransform = BitmapTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(800).setCrossFadeEnabled(true).build());
        }
        return sLargeTransform;
    }

    /**
     * These context-based overloads default the option code to 0 and the size to
     * Integer.MIN_VALUE, which is the original image size.
     */
    public static void load(Context context, String uri, LoadingListener listener) {
        load(context, uri, 0, listener);
    }

    public static void load(Context context, String uri, int imageOptionType,
                            LoadingListener listener) {
        load(context, uri, imageOptionType, Integer.MIN_VALUE, Integer.MIN_VALUE, listener);
    }

    public static void load(Context context, String uri, int width, int height,
                            LoadingListener listener) {
        load(context, uri, 0, width, height, listener);
    }

    /**
     * An empty URI is reported before the context check, so it is reported even when nothing
     * loads. A destroyed or finishing activity, or a context that is neither an Application nor
     * wraps an Activity, ends the call before onLoadingStarted.
     */
    public static void load(Context context, String uri, int imageOptionType, int width, int height,
                    LoadingListener listener) {

        if (TextUtils.isEmpty(uri) && sCallback != null) {
            sCallback.onException(new InvalidUriException());
        }

        if (isContextDestroyed(context)) return;

        if (listener != null) {
            listener.onLoadingStarted(null);
        }

        if (imageOptionType == 7) {

            // Code 7 adds a thumbnail of the same URI, and each of the two requests carries its
            // own ImageRequestListener around the same LoadingListener.
            ImageLoader.getImageLoader(context).asBitmap().load(uri)
                .apply(getOptions(imageOptionType)).listener(new ImageRequestListener(listener))
                .thumbnail(
                    ImageLoader.getImageLoader(context).asBitmap().load(uri)
                        .apply(getOptions(imageOptionType)).listener(new ImageRequestListener(listener))
                ).into((Target) new RequestFutureTarget(width, height));
        } else {
            // RequestFutureTarget only supplies the requested size. The bitmap reaches the caller
            // only through the listener, because the target is not kept.
            ImageLoader.getImageLoader(context).asBitmap().load(uri)
                .apply(getOptions(imageOptionType)).listener(new ImageRequestListener(listener))
                .into((Target) new RequestFutureTarget(width, height));
        }
    }

    public static void load(Context context, int uri, int width, int height,
                             LoadingListener listener) {
        if (isContextDestroyed(context)) return;

        if (listener != null) {
            listener.onLoadingStarted(null);
        }

        // The resource variant always uses option code 0 and reports nothing for an unusable id.
        ImageLoader.getImageLoader(context).asBitmap().load(uri)
            .apply(getOptions(0)).listener(new ImageRequestListener(listener))
            .into((Target) new RequestFutureTarget(width, height));
    }

    /**
     * Blocks the calling thread until the image is decoded at its original size. Glide rejects
     * this get() on the main thread, so call it from a background thread. Returns null on
     * interruption or load failure.
     */
    public static Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url) && sCallback != null) {
            sCallback.onException(new InvalidUriException());
        }

        Bitmap bitmap = null;
        try {
            bitmap = ImageLoader.getImageLoader(sAppContext)
                .asBitmap().load(url).submit().get();
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        }
        return bitmap;
    }

    public static void load(String url, int imageOptionType, ImageView.ScaleType scaleType) {
        load(url, imageOptionType, scaleType, null);
    }

    /**
     * Caches the image without a view, using the context passed to init. The scale type adds the
     * same optional transformation Glide applies for that ImageView scale type, so a later view
     * load with that scale type can match the cached result.
     */
    public static void load(String url, int imageOptionType, ImageView.ScaleType scaleType, TargetSize targetSize) {
        if (TextUtils.isEmpty(url) && sCallback != null) {
            sCallback.onException(new InvalidUriException());
        }

        RequestOptions options = getOptions(imageOptionType);

        if (imageOptionType == 8 && targetSize != null && targetSize.width > 0 && targetSize.height > 0) {
            options = options.override(targetSize.width, targetSize.height);
        }

        applyScaleType(options, scaleType);

        ImageLoader.getImageLoader(sAppContext)
            .asBitmap().load(url).apply(options).preload();
    }

    /**
     * Uses the context given to init. If init has not run, that context is null, and the call only
     * reports an empty URL before returning.
     */
    @Deprecated
    public static void load(String url, int width, int height, LoadingListener listener) {
        load(sAppContext, url, width, height, listener);
    }

    /**
     * Pauses requests of the loader tied to this view; null views and views of dead activities are
     * ignored.
     */
    public static void pause(View view) {
        if (isViewInvalid(view)) return;
        ImageLoader.getImageLoader(view).pauseRequests();
    }

    public static void resume(View view) {
        if (isViewInvalid(view)) return;
        ImageLoader.getImageLoader(view).resumeRequests();
    }

    private static boolean isViewInvalid(View view) {
        if (view == null) {
            return true;
        }
        return isContextDestroyed(view.getContext());
    }

    /**
     * An Application context counts as alive. Any other context is alive only if it unwraps to an
     * Activity that is neither destroyed nor finishing. A Service context, for instance, unwraps
     * to no Activity and is treated as destroyed.
     */
    private static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }

        if (context instanceof Application) {
            return false;
        }

        // Unwraps ContextWrapper base contexts to reach the hosting activity.
        Activity activity = findActivity(context);
        if (activity == null) {
            return true;
        }

        return activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Recurses through getBaseContext() until it reaches an Activity, a context that is not a
     * ContextWrapper, or a null base.
     */
    private static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext =((ContextWrapper) context).getBaseContext();
            if (baseContext != null) {
                return findActivity(baseContext);
            }
        }

        return null;
    }

    /**
     * Maps option codes to base options: 5 gives a transparent fallback, 2, 4 and 6 no
     * placeholder, 3 a fallback only, and 7 the defaults at original size. Codes 0, 1 and 8 and
     * any unknown code get the defaults.
     */
    private static RequestOptions getOptions(int imageOptionType) {

        switch (imageOptionType) {
            case 5:
                return transparentOptions();

            case 6:
                return nullPlaceholderOptions();

            case 7:
                return defaultOptions()
                    .override(Integer.MIN_VALUE);

            case 0:
            case 8:
            case 1:
                return defaultOptions();
            case 2:
                return nullPlaceholderOptions();
            case 3:
                return placeholderOptions();
            case 4:
                return nullPlaceholderOptions();
        }
        return defaultOptions();
    }

    private static void applyScaleType(RequestOptions options,
                                       ImageView.ScaleType scaleType) {

        // Leaves options untouched when a transformation is already chosen, transformations are
        // disabled, or no scale type is given.
        if (options.isTransformationSet() || !options.isTransformationAllowed() || scaleType == null) {
            return;
        }

        // Follows Glide's ImageView mapping, including FIT_XY to center-inside; other scale types
        // such as CENTER and MATRIX add nothing.
        switch (scaleType) {
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
                options.optionalFitCenter();
                break;

            case CENTER_CROP:
                options.optionalCenterCrop();
                break;

            case FIT_XY:
            case CENTER_INSIDE:
                options.optionalCenterInside();
                break;
        }
    }

    /**
     * Bridges Glide's bitmap events to a LoadingListener, an optional progress bar and the global
     * error listener; the view and progress bar stay null for context loads.
     */
    private static class ImageRequestListener implements RequestListener<Bitmap> {

        private LoadingListener listener = null;
        private ProgressBar progressBar = null;
        private ImageView imageView = null;

        public ImageRequestListener(LoadingListener listener) {
            this.listener = listener;
        }

        ImageRequestListener(LoadingListener listener, ProgressBar progressBar,
                                    ImageView imageView) {
            this.listener = listener;
            this.progressBar = progressBar;
            this.imageView = imageView;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                       boolean isFirstResource) {
            // Notifies the listener, hides the progress bar, then reports the model as text with
            // Glide's root causes, or null causes when no exception was supplied. Returning false
            // lets Glide show the error drawable.
            if (listener != null) {
                listener.onLoadingFailed(imageView);
            }

            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }

            if (sCallback != null) {
                sCallback.onLoadFailed(String.valueOf(model), e, e == null ? null : e.getRootCauses());
            }

            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                       DataSource dataSource, boolean isFirstResource) {
            // A plain listener always leaves handled false, so Glide sets the bitmap; a
            // FlaggedLoadingListener decides instead. The progress bar is hidden either way.
            boolean handled = false;
            if (listener != null) {
                if (listener instanceof FlaggedLoadingListener) {
                    handled = ((FlaggedLoadingListener) listener).onResourceReady(imageView,
                        resource, dataSource == DataSource.REMOTE);
                } else {
                    listener.onLoadingComplete(imageView, resource);
                }
            }

            if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }

            return handled;
        }
    }

    /**
     * Built only to hand to the error listener for a null or empty URI; this class never throws
     * it.
     */
    private static class InvalidUriException extends RuntimeException {
        public InvalidUriException() {
            super("Uri null or empty");
        }
    }
}
