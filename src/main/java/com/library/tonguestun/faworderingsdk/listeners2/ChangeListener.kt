/*
 * Marker interface with no members, used as ListenerRegistry's element type.
 */
package com.library.tonguestun.faworderingsdk.listeners2

interface ChangeListener
