/*
 * Gson type token that captures the generic type SnippetItemListResponse of
 * ImageTextSnippetDataType10, which a plain class literal cannot carry at runtime.
 */
package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

class ImageTextSnippetTypeToken : TypeToken<SnippetItemListResponse<ImageTextSnippetDataType10>>()
