/*
 * Gson type token for ActionSnippetType1Data, used for "action_snippet_type_1" snippet payloads.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data

class ActionSnippet1TypeToken : TypeToken<ActionSnippetType1Data>() {}
