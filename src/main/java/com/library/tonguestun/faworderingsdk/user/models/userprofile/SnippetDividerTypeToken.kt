/*
 * Gson token for SnippetDividerData, chosen for "SNIPPET_DIVIDER" in any letter case.
 */
package com.library.tonguestun.faworderingsdk.user.models.userprofile

import com.google.gson.reflect.TypeToken

class SnippetDividerTypeToken : TypeToken<SnippetDividerData>() {}
