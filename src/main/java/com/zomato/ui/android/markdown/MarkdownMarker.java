/*
 * Empty interface that declares no members.
 */
package com.zomato.ui.android.markdown;

public interface MarkdownMarker {
}
