/*
 * Marker interface, deprecated as declared, adding nothing to BaseInteraction.
 */
package com.zomato.ui.android.mvvm.adapter;

import com.zomato.ui.lib.organisms.snippets.callbacks.BaseInteraction;

@Deprecated
public interface DeprecatedSnippet extends BaseInteraction {
}
