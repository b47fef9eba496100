/*
 * Declares no members, so implementing it adds only a shared type.
 */
package com.library.tonguestun.faworderingsdk.home.marker

interface HomeMarker {}
