/*
 * Per-component answer counts; madotary values -1, 0 or n set the completion rule.
 */
package com.application.zomato.npsreview.viewmodel

data class ComponentState(
        val current: Int,
        val total: Int,
        val madotary: Int
)
