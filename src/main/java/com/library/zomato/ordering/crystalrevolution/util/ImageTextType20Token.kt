/*
 * Unlike the other image-text tokens, captures a single ImageTextSnippetDataType20 rather than a
 * list response, for "image_text_snippet_type_20".
 */
package com.library.zomato.ordering.crystalrevolution.util

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20

internal class ImageTextType20Token : TypeToken<ImageTextSnippetDataType20>()
