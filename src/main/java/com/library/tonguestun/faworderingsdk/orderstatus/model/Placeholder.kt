/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

class Placeholder {
}
