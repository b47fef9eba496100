/*
 * Stores a starter config in a Bundle under the "config" key and reads it back from there.
 */
package com.library.zomato.ordering.location.search

import android.os.Bundle

fun toBundle(starterConfig: LocationSearchActivityStarterConfig): Bundle =
    Bundle().also { it.putSerializable("config", starterConfig) }

/**
 * A null bundle, or one without the key, gives an all-defaults config.
 */
fun fromBundle(bundle: Bundle?): LocationSearchActivityStarterConfig =
    if (bundle != null && bundle.containsKey("config")) {
        bundle.getSerializable("config") as LocationSearchActivityStarterConfig
    } else {
        LocationSearchActivityStarterConfig()
    }
