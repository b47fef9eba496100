package com.zomato.ui.android.mvp;

import android.content.Intent;
import android.os.Bundle;

/**
 * A screen's presenter in the MVP screens: the screen hands it its lifecycle, extras and results.
 * Every step is optional; a presenter overrides those it needs.
 */
public interface BasePresenter {

    default void onCreate(Bundle bundle) {
    }

    /**
     * Reads the screen's extras.
     */
    default void handleExtras(Bundle bundle) {
    }

    default void loadFromBundle(Bundle bundle) {
    }

    default void onResume() {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Whether the presenter took the back press.
     */
    default boolean onBackPressed() {
        // False leaves the back press to the screen.
        return false;
    }

    default boolean shouldShowToolbar() {
        // The toolbar shows unless a presenter overrides this.
        return true;
    }

    default boolean isActive() {
        // A presenter counts as active unless it overrides this.
        return true;
    }

    default void onDestroy() {
    }

    default void destroy() {
    }
}
