/*
 * Callback that receives a selected tag as a string.
 */
package com.application.zomato.tabbed

interface TagListener{
    fun onTagSelected(tag:String)
}
