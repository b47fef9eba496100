package com.zomato.ui.android.media

/**
 * What the menu's floating button shows. Its only user (the menu's list provider) returns it
 * from buildFabData and reads no member of it.
 */
interface FabData
