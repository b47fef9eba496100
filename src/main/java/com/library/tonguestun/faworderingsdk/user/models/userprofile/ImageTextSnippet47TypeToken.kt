/*
 * Single-object token for ImageTextSnippetDataType47, chosen for type 47 snippets that carry no
 * layout config.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetDataType47

class ImageTextSnippet47TypeToken : TypeToken<ImageTextSnippetDataType47>() {}
