/*
 * Callback the type 43 snippet view invokes when it is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type43

interface ImageTextInteraction {
  fun onSnippetClick(data: ImageTextSnippetDataType43?)
}
