/*
 * Extends Glide's RequestBuilder so that each configuration call returns ImageRequestBuilder
 * instead of the parent type, letting a chain of calls keep this type to the end. Each override
 * calls the parent method and casts the result, which relies on the parent returning this builder
 * or a copy of the same runtime class. Where a parent method is overridden and also exposed under
 * a new name, as with set, decode, transition and clone, the override forwards to the new name,
 * and that method must call super rather than the override, or the two would recurse forever.
 * Letter-named overloads are picked by argument type alone, so a bare null passed to a or b does
 * not compile.
 */
package com.zomato.commons.imageloading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

// Single-letter overrides forward the shrunk library methods to the named methods of this class.
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements
        Cloneable {

    /**
     * Package-private, so builders are created only inside this package, as ImageRequestManager.as
     * does with its own glide, manager and context.
     */
    ImageRequestBuilder(Glide glide,
                        RequestManager requestManager,
                        Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Glide rejects multipliers outside 0 to 1 with IllegalArgumentException; 0.5 loads at half
     * the target size.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * true makes the load bypass the in-memory cache; disk caching is set separately through
     * diskCacheStrategy.
     */
    public ImageRequestBuilder<TranscodeType> a(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * The strategy decides whether original data, transformed results, both or neither are written
     * to disk.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(
            DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * a(Drawable) and a(int) both set the placeholder shown while loading; b sets the error image
     * and c the fallback used when the model is null.
     */
    public ImageRequestBuilder<TranscodeType> a(Drawable drawable) {
        return placeholder(drawable);
    }

    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    public ImageRequestBuilder<TranscodeType> b(Drawable drawable) {
        return error(drawable);
    }

    public ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    public ImageRequestBuilder<TranscodeType> b(int resourceId) {
        return error(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> error(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> c(Drawable drawable) {
        return fallback(drawable);
    }

    public ImageRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    public ImageRequestBuilder<TranscodeType> c(int resourceId) {
        return fallback(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> fallback(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> a(int resourceId) {
        return placeholder(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * b(boolean) differs from a(boolean): when true, the load succeeds only from a cache and
     * otherwise fails without fetching.
     */
    public ImageRequestBuilder<TranscodeType> b(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(
                onlyRetrieveFromCache);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * A single size is used for both width and height, so d(200) requests a 200 by 200 target.
     */
    public ImageRequestBuilder<TranscodeType> d(int size) {
        return override(size);
    }

    public ImageRequestBuilder<TranscodeType> override(int size) {
        return (ImageRequestBuilder<TranscodeType>) super.override(size);
    }

    /**
     * The signature key joins the cache key, so changing it makes the same model load afresh
     * instead of hitting the cache.
     */
    public ImageRequestBuilder<TranscodeType> a(
            com.bumptech.glide.load.Key signature) {
        return signature(signature);
    }

    public ImageRequestBuilder<TranscodeType> signature(
            com.bumptech.glide.load.Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(
            Option<Y> option,
            Y value) {
        return setOption(option, value);
    }

    public <Y> ImageRequestBuilder<TranscodeType> setOption(
            Option<Y> option,
            Y value) {
        // Must stay super.set: calling set here would loop back through the override above.
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(
            Class<?> resourceClass) {
        return resourceClass(resourceClass);
    }

    public ImageRequestBuilder<TranscodeType> resourceClass(
            Class<?> resourceClass) {
        // Must call super.decode, since decode above forwards here.
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    /**
     * e(int) sets the network timeout, in milliseconds.
     */
    public ImageRequestBuilder<TranscodeType> e(int timeout) {
        return timeout(timeout);
    }

    public ImageRequestBuilder<TranscodeType> timeout(int timeout) {
        return (ImageRequestBuilder<TranscodeType>) super.timeout(timeout);
    }

    /**
     * g, h and i select centerCrop, fitCenter and centerInside scaling respectively.
     */
    public ImageRequestBuilder<TranscodeType> g() {
        return centerCrop();
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    public ImageRequestBuilder<TranscodeType> h() {
        return fitCenter();
    }

    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    public ImageRequestBuilder<TranscodeType> i() {
        return centerInside();
    }

    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    public ImageRequestBuilder<TranscodeType> a(
            Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    public ImageRequestBuilder<TranscodeType> transform(
            Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Values set on the given options replace the same values on this builder; unset ones leave
     * the current values.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return transitionOptions(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType>
    transitionOptions(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Must call super.transition to avoid looping through transition above.
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * a(listener) replaces any listeners already set, while b(listener) appends to them, matching
     * listener and addListener.
     */
    public ImageRequestBuilder<TranscodeType> a(
            RequestListener<TranscodeType> requestListener) {
        return listener(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> b(
            RequestListener<TranscodeType> requestListener) {
        return addListener(requestListener);
    }

    public ImageRequestBuilder<TranscodeType>
    addListener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * The thumbnail request runs alongside the main load, and its result is shown only until the
     * main resource arrives.
     */
    public ImageRequestBuilder<TranscodeType> a(
            RequestBuilder<TranscodeType> thumbnailRequest) {
        return thumbnail(thumbnailRequest);
    }

    public ImageRequestBuilder<TranscodeType> thumbnail(
            RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * Each load overload records the model and returns this builder type, so options can still
     * follow in the chain.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * clone, a() and d() all return an independent copy through copy, which calls super.clone so
     * the override here is not re-entered.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return copy();
    }

    public ImageRequestBuilder<TranscodeType> a() {
        return copy();
    }

    public ImageRequestBuilder<TranscodeType> d() {
        return copy();
    }

    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

}
