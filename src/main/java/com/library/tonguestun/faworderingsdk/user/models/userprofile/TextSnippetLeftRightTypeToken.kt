/*
 * Captures TextSnippetLeftRightData for Gson so the deserializer can parse that snippet's payload.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.reflect.TypeToken

class TextSnippetLeftRightTypeToken : TypeToken<TextSnippetLeftRightData>() {}
