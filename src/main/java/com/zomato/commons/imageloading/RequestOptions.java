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
public final class RequestOptions extends com.zomato.commons.imageloading.RequestOptions implements Cloneable {

    /**
     * Each override narrows the return type so chained calls keep this class and its named
     * methods.
     */
    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return (RequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions a(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (RequestOptions) super.a(skipMemoryCache);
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

    @Override
    public RequestOptions a(Drawable drawable) {
        return placeholder(drawable);
    }

    public RequestOptions placeholder(Drawable drawable) {
        return (RequestOptions) super.a(drawable);
    }

    @Override
    public RequestOptions a(int resourceId) {
        return placeholder(resourceId);
    }

    public RequestOptions placeholder(int resourceId) {
        return (RequestOptions) super.a(resourceId);
    }

    @Override
    public RequestOptions b(Drawable drawable) {
        return error(drawable);
    }

    public RequestOptions error(Drawable drawable) {
        return (RequestOptions) super.b(drawable);
    }

    @Override
    public RequestOptions b(int resourceId) {
        return error(resourceId);
    }

    public RequestOptions error(int resourceId) {
        return (RequestOptions) super.b(resourceId);
    }

    @Override
    public RequestOptions c(Drawable drawable) {
        return fallback(drawable);
    }

    public RequestOptions fallback(Drawable drawable) {
        return (RequestOptions) super.c(drawable);
    }

    @Override
    public RequestOptions c(int resourceId) {
        return fallback(resourceId);
    }

    public RequestOptions fallback(int resourceId) {
        return (RequestOptions) super.c(resourceId);
    }

    @Override
    public RequestOptions b(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (RequestOptions) super.b(onlyRetrieveFromCache);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return (RequestOptions) super.override(width, height);
    }

    @Override
    public RequestOptions d(int size) {
        return override(size);
    }

    public RequestOptions override(int size) {
        return (RequestOptions) super.d(size);
    }

    @Override
    public RequestOptions a(com.bumptech.glide.load.c signature) {
        return signature(signature);
    }

    public RequestOptions signature(com.bumptech.glide.load.c signature) {
        return (RequestOptions) super.a(signature);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyOptions();
    }

    /**
     * d and clone both lead to copyOptions, giving one copy path.
     */
    @Override
    public RequestOptions d() {
        return copyOptions();
    }

    public RequestOptions copyOptions() {
        return (RequestOptions) super.d();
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

    @Override
    public RequestOptions e(int timeout) {
        return timeout(timeout);
    }

    public RequestOptions timeout(int timeout) {
        return (RequestOptions) super.e(timeout);
    }

    @Override
    public RequestOptions g() {
        return centerCrop();
    }

    public RequestOptions centerCrop() {
        return (RequestOptions) super.g();
    }

    @Override
    public RequestOptions h() {
        return fitCenter();
    }

    public RequestOptions fitCenter() {
        return (RequestOptions) super.h();
    }

    @Override
    public RequestOptions i() {
        return centerInside();
    }

    public RequestOptions centerInside() {
        return (RequestOptions) super.i();
    }

    @Override
    public RequestOptions a(
            Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    public RequestOptions transform(
            Transformation<Bitmap> transformation) {
        return (RequestOptions) super.a(transformation);
    }

    @Override
    public RequestOptions apply(BaseRequestOptions<?> options) {
        return (RequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions j() {
        return lockOptions();
    }

    public RequestOptions lockOptions() {
        return (RequestOptions) super.j();
    }

    @Override
    public RequestOptions k() {
        return autoCloneOptions();
    }

    public RequestOptions autoCloneOptions() {
        return (RequestOptions) super.k();
    }
}
