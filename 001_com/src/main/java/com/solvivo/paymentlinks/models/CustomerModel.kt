/*
 * Serializable customer id and email, both mutable because they are declared var.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerModel(var id: String, var email: String)
