/*
 * Captures OpenSearchClickActionData, the Type that resolveType returns for the key "open_search".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.library.zomato.ordering.searchv14.data.OpenSearchClickActionData

class OpenSearchClickTypeToken : TypeToken<OpenSearchClickActionData?>()
