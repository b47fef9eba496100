/*
 * An ApiActionData also declared Serializable, with no members of its own; it is the payload class
 * for both known search API types.
 */
package com.library.zomato.ordering.searchv14.data

import com.zomato.ui.lib.data.action.ApiActionData
import java.io.Serializable

class BaseAPIData : ApiActionData(), Serializable {

}
