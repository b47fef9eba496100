/*
 * Gives ExoPlayer its video renderers: a MediaCodec renderer every time, plus the VP9 extension
 * renderer when that class can be loaded and the extension mode is not off. The constructors only
 * forward to DefaultRenderersFactory, which calls buildVideoRenderers while it builds its
 * renderers. The extension is found by reflection, so this class compiles without it.
 */
package com.zomato.ui.android.video.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.zomato.commons.logging.ZCrashLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Extension of {@link DefaultRenderersFactory} that builds its own video
 * {@link Renderer}s.
 */
public class ExoRendererFactory extends DefaultRenderersFactory {

    public ExoRendererFactory(Context context) {
        super(context);
    }

    public ExoRendererFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
        super(context, drmSessionManager);
    }

    public ExoRendererFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, int extensionRendererMode) {
        super(context, drmSessionManager, extensionRendererMode);
    }

    public ExoRendererFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, int extensionRendererMode, long allowedVideoJoiningTimeMs) {
        super(context, drmSessionManager, extensionRendererMode, allowedVideoJoiningTimeMs);
    }

    // MediaCodec video renderer first, then the VP9 extension renderer when it is on the classpath
    @Override
    protected void buildVideoRenderers(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, long allowedVideoJoiningTimeMs, Handler eventHandler, VideoRendererEventListener eventListener, int extensionRendererMode, ArrayList<Renderer> out) {
        // false means clear samples are not played before DRM keys arrive; 50 is the most frames
        // that may drop between two dropped-frame reports to eventListener.
        out.add(new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, allowedVideoJoiningTimeMs,
                drmSessionManager, false, eventHandler, eventListener, 50));

        if (extensionRendererMode == DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF) {
            return;
        }
        // With PREFER the VP9 renderer is inserted before the MediaCodec one so ExoPlayer tries it
        // first; otherwise it is appended. Example: with only the MediaCodec renderer in out, size
        // is 1, giving index 0 for PREFER and 1 for ON.
        int extensionRendererIndex = out.size();
        if (extensionRendererMode == DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER) {
            extensionRendererIndex--;
        }

        try {
            Class<?> clazz = Class.forName("com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer");
            // The signature must match exactly; otherwise NoSuchMethodException reaches the
            // generic catch below and is rethrown.
            Constructor<?> constructor = clazz.getConstructor(boolean.class, long.class, Handler.class, VideoRendererEventListener.class, int.class);
            Renderer decoderVideoRenderer = (Renderer) constructor.newInstance(true, allowedVideoJoiningTimeMs, eventHandler, eventListener, 50);
            out.add(extensionRendererIndex, decoderVideoRenderer);
        } catch (ClassNotFoundException e) {
            ZCrashLogger.logException(e);
        } catch (Exception e) {
            // The extension is present, but instantiation failed.
            ZCrashLogger.logException(e);
            throw new RuntimeException("Error instantiating VP9 extension", e);
        }
    }
}
