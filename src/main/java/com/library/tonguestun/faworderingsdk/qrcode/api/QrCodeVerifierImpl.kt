/*
 * Implements the empty QrCodeVerifier and keeps the QrCodeApi service passed in at construction.
 */
package com.library.tonguestun.faworderingsdk.qrcode.api

class QrCodeVerifierImpl(private val qrCodeService: QrCodeApi) : QrCodeVerifier
