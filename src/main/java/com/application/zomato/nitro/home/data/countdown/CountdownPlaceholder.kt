/*
 * Empty marker class with no data or behaviour.
 */
package com.application.zomato.nitro.home.data.countdown

class CountdownPlaceholder()
