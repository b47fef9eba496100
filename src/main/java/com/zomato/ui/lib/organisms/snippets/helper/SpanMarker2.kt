/*
 * Declares an empty marker interface; implementers gain no members from it.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface SpanMarker2
