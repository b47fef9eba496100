/*
 * Declares a marker interface with no members for response types.
 */
package com.zomato.zdatakit.response

interface ResponseMarker
