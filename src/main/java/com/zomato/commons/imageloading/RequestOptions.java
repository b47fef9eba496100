/*
 * Extends Glide's RequestOptions so each configuration method returns this module's RequestOptions
 * and chains keep the type; ImageRequestManager converts other options into it. Each override
 * casts what the parent returns, which holds when the parent returns this object or a copy of the
 * same runtime class. The overrides set, decode and clone forward to setOption, resourceClass and
 * copyOptions, which must call super to avoid endless recursion. The letter names match
 * ImageRequestBuilder's for the same options, plus j and k for locking.
 */
package com.zomato.commons.imageloading;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

// Single-letter overrides forward the shrunk library methods to the named methods of this class.
public final class RequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * a(boolean) skips the memory cache while b(boolean) restricts the load to caches; only the
     * letter tells the two apart.
     */
    public RequestOptions a(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (RequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public RequestOptions diskCacheStrategy(
            DiskCacheStrategy diskCacheStrategy) {
        return (RequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return (RequestOptions) super.priority(priority);
    }

    /**
     * a sets the placeholder, b the error image and c the fallback, each taking either a Drawable
     * or a resource id.
     */
    public RequestOptions a(Drawable drawable) {
        return placeholder(drawable);
    }

    public RequestOptions placeholder(Drawable drawable) {
        return (RequestOptions) super.placeholder(drawable);
    }

    public RequestOptions a(int resourceId) {
        return placeholder(resourceId);
    }

    public RequestOptions placeholder(int resourceId) {
        return (RequestOptions) super.placeholder(resourceId);
    }

    public RequestOptions b(Drawable drawable) {
        return error(drawable);
    }

    public RequestOptions error(Drawable drawable) {
        return (RequestOptions) super.error(drawable);
    }

    public RequestOptions b(int resourceId) {
        return error(resourceId);
    }

    public RequestOptions error(int resourceId) {
        return (RequestOptions) super.error(resourceId);
    }

    public RequestOptions c(Drawable drawable) {
        return fallback(drawable);
    }

    public RequestOptions fallback(Drawable drawable) {
        return (RequestOptions) super.fallback(drawable);
    }

    public RequestOptions c(int resourceId) {
        return fallback(resourceId);
    }

    public RequestOptions fallback(int resourceId) {
        return (RequestOptions) super.fallback(resourceId);
    }

    public RequestOptions b(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (RequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return (RequestOptions) super.override(width, height);
    }

    /**
     * d(int) sets width and height both to size, while d() makes a copy; only the argument tells
     * them apart.
     */
    public RequestOptions d(int size) {
        return override(size);
    }

    public RequestOptions override(int size) {
        return (RequestOptions) super.override(size);
    }

    /**
     * The signature key joins the cache key, so a new signature makes the same model load afresh.
     */
    public RequestOptions a(com.bumptech.glide.load.Key signature) {
        return signature(signature);
    }

    public RequestOptions signature(com.bumptech.glide.load.Key signature) {
        return (RequestOptions) super.signature(signature);
    }

    @Override
    public RequestOptions clone() {
        return copyOptions();
    }

    /**
     * d() and clone both copy through copyOptions; the copy can be changed without touching this
     * instance.
     */
    public RequestOptions d() {
        return copyOptions();
    }

    public RequestOptions copyOptions() {
        return (RequestOptions) super.clone();
    }

    @Override
    public <Y> RequestOptions set(
            Option<Y> option,
            Y value) {
        return setOption(option, value);
    }

    public <Y> RequestOptions setOption(
            Option<Y> option,
            Y value) {
        return (RequestOptions) super.set(option, value);
    }

    @Override
    public RequestOptions decode(
            Class<?> resourceClass) {
        return resourceClass(resourceClass);
    }

    public RequestOptions resourceClass(
            Class<?> resourceClass) {
        return (RequestOptions) super.decode(resourceClass);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return (RequestOptions) super.downsample(strategy);
    }

    /**
     * Network timeout in milliseconds, as with ImageRequestBuilder.e.
     */
    public RequestOptions e(int timeout) {
        return timeout(timeout);
    }

    public RequestOptions timeout(int timeout) {
        return (RequestOptions) super.timeout(timeout);
    }

    /**
     * g, h and i choose centerCrop, fitCenter and centerInside, as on the builder.
     */
    public RequestOptions g() {
        return centerCrop();
    }

    public RequestOptions centerCrop() {
        return (RequestOptions) super.centerCrop();
    }

    public RequestOptions h() {
        return fitCenter();
    }

    public RequestOptions fitCenter() {
        return (RequestOptions) super.fitCenter();
    }

    public RequestOptions i() {
        return centerInside();
    }

    public RequestOptions centerInside() {
        return (RequestOptions) super.centerInside();
    }

    public RequestOptions a(
            Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    public RequestOptions transform(
            Transformation<Bitmap> transformation) {
        return (RequestOptions) super.transform(transformation);
    }

    /**
     * Values set on the given options replace the same values here; unset ones leave these as they
     * are.
     */
    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        return (RequestOptions) super.apply(options);
    }

    /**
     * After locking, further changes through these methods throw IllegalStateException.
     */
    public RequestOptions j() {
        return lockOptions();
    }

    public RequestOptions lockOptions() {
        return (RequestOptions) super.lock();
    }

    /**
     * Locks the options, but later changes act on a fresh copy and return it instead of throwing,
     * so callers must use the returned object.
     */
    public RequestOptions k() {
        return autoCloneOptions();
    }

    public RequestOptions autoCloneOptions() {
        return (RequestOptions) super.autoClone();
    }
}
