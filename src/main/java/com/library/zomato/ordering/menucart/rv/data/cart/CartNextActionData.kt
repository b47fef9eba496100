package com.library.zomato.ordering.menucart.rv.data.cart

import android.os.Bundle

/**
 * CartNextActionData holds the next action type and its bundle.
 */
class CartNextActionData(val nextActionType: NextActionType, val bundle: Bundle?)
