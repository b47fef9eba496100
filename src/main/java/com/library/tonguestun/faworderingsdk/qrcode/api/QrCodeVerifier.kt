/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.library.tonguestun.faworderingsdk.qrcode.api

interface QrCodeVerifier
