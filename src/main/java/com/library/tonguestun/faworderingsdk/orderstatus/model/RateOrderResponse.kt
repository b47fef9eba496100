package com.library.tonguestun.faworderingsdk.orderstatus.model

/**
 * Body returned when an order's rating is submitted; callers only need to know the call
 * succeeded, so no field of it is read.
 */
class RateOrderResponse
