/*
 * Captures PostBackParamsActionData, which resolveType returns for "bounceback".
 */
package com.application.zomato.app.uikit

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.PostBackParamsActionData

class PostBackParamsActionTypeToken : TypeToken<PostBackParamsActionData?>()
