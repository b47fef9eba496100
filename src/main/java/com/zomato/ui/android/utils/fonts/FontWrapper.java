/*
 * Loads app fonts by enum value from font resources through ResourcesCompat, using the context
 * from CommonsBridge, and caches each Typeface after its first successful load.
 */
package com.zomato.ui.android.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.zomato.commons.common.CommonsBridge;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.R;
import java.util.Hashtable;

public class FontWrapper {
  public enum Fonts {
    Bold,
    Semibold,
    Regular,
    Thin,
    IconFont,
  }

  /**
   * Thin and Regular both fall to the default branch and share the regular font.
   */
  private static int getFontResId(Fonts font) {
    switch (font) {
      case Bold:
        return R.font.okra_bold;

      case Semibold:
        return R.font.okra_medium;

      case IconFont:
        return R.font.zombats_android;

      default:
        return R.font.okra_regular;
    }
  }

  /**
   * Filled lazily and read only under its own lock, so concurrent callers load a given font once.
   */
  private static final Hashtable<Fonts, Typeface> cache = new Hashtable<>();

  @Deprecated
  public static Typeface getTypefaceWithContext(Context ctx, Fonts font) {
    return getTypeface(font);
  }

  /**
   * On any load failure the error is logged and Typeface.DEFAULT is returned without being cached,
   * so the next call tries the load again.
   */
  public static Typeface getTypeface(Fonts font) {
    synchronized (cache) {
      if (!cache.containsKey(font)) {
        try {
          int resId = getFontResId(font);
          if (resId == -1) {
            return Typeface.DEFAULT;
          }
          Typeface t = ResourcesCompat.getFont(CommonsBridge.getInstance().getContext(), resId);
          cache.put(font, t);
        } catch (Throwable t) {
          ZCrashLogger.logException(t);
          return Typeface.DEFAULT;
        }
      }
      return cache.get(font);
    }
  }
}
