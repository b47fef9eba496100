/*
 * Captures ImageTextSnippetDataType31 as a Gson Type for "image_text_snippet_type_31" snippet
 * payloads.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31

class ImageTextSnippet31TypeToken : TypeToken<ImageTextSnippetDataType31>() {}
