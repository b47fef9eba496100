package com.zomato.ui.android.video.toro;

/**
 * Maps a player's adapter position to the key its playback info is saved under, and back.
 */
public interface CacheManager {

    Object getKeyForOrder(int order);

    Integer getOrderForKey(Object key);

    /** Keys are the positions themselves. */
    CacheManager DEFAULT = new CacheManager() {
        @Override
        public Object getKeyForOrder(int order) {
            // The position itself, boxed as an Integer.
            return order;
        }

        @Override
        public Integer getOrderForKey(Object key) {
            // A key that is not an Integer maps to no position.
            return key instanceof Integer ? (Integer) key : null;
        }
    };
}
