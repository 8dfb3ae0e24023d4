/*
 * Immutable error record of a numeric code and message, where data is optional and defaults to
 * null.
 */
package com.solvivo.paymentlinks.models

data class ErrorMessage(val code: Int, val message: String, val data: String? = null)
