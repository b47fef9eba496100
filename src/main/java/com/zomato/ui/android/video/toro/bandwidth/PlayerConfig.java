package com.zomato.ui.android.video.toro.bandwidth;

/**
 * Settings a player is built with. Players are shared by config, so equal configs share one.
 */
public final class PlayerConfig {

    private final int extensionRendererMode;

    public PlayerConfig(int extensionRendererMode) {
        this.extensionRendererMode = extensionRendererMode;
    }

    public int getExtensionRendererMode() {
        return extensionRendererMode;
    }

    @Override
    public boolean equals(Object o) {
        // Configs with the same renderer mode are equal, and hashCode matches, so they work as map
        // keys.
        return o instanceof PlayerConfig && ((PlayerConfig) o).extensionRendererMode == extensionRendererMode;
    }

    @Override
    public int hashCode() {
        return extensionRendererMode;
    }
}
