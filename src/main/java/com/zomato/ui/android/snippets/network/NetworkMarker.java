/*
 * Declares no methods, so implementing it only adds a type.
 */
package com.zomato.ui.android.snippets.network;

public interface NetworkMarker {
}
