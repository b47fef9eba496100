/*
 * Lets an implementer carry a mutable isGridItem flag it must store.
 */
package com.zomato.ui.lib.organisms.snippets.helper

interface GridItem {
    var isGridItem: Boolean
}
