/*
 * An empty interface, used as a type tag by the types that implement it.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface SpanMarker {
}
