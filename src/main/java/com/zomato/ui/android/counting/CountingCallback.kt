package com.zomato.ui.android.counting

/**
 * A screen part that takes part in counting (the app's home theme hosts); it adds no members of
 * its own.
 */
interface CountingCallback
