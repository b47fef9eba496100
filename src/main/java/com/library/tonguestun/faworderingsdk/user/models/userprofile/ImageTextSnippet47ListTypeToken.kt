/*
 * Keeps the generic List of ImageTextSnippetDataType47 through the anonymous TypeToken subclass,
 * for type 47 snippets with a layout config.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.imagetext.type47.ImageTextSnippetDataType47

class ImageTextSnippet47ListTypeToken : TypeToken<List<ImageTextSnippetDataType47>>() {}
