/*
 * Empty marker supertype that this package's interaction callbacks extend, directly or indirectly.
 */
package com.zomato.ui.lib.organisms.snippets.callbacks

interface BaseInteraction
