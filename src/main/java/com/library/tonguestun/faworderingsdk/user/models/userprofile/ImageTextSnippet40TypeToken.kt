/*
 * Captures ImageTextSnippetDataType40 as a Gson Type for "image_text_snippet_type_40" snippet
 * payloads.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetDataType40

class ImageTextSnippet40TypeToken : TypeToken<ImageTextSnippetDataType40>() {}
