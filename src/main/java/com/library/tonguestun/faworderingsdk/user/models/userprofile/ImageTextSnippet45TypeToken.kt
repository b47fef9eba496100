/*
 * Captures ImageTextSnippetDataType45 as a Gson Type for "image_text_snippet_type_45" snippet
 * payloads.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45

class ImageTextSnippet45TypeToken : TypeToken<ImageTextSnippetDataType45>() {}
