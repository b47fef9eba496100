/*
 * Observable contract giving an unlock item's image URL, alpha, title and subtitle.
 */
package com.application.zomato.red.nitro.unlockflow.models

import androidx.databinding.Observable

interface UnlockItemObservable : Observable {

    val imageUrl:String?
    val alpha:Float
    val title:String?
    val subtitle:String?
}
