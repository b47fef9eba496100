package com.zomato.sushilib.atoms.views

/**
 * A view with rounded corners, as [RoundedView].
 */
interface Corner : RoundedView
