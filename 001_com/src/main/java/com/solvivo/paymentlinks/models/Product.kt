/*
 * Product with an integer quantity, built directly or from a ProductDTO.
 */
package com.solvivo.paymentlinks.models

data class Product(
    val name: String,
    val sku: String,
    val quantity: Int
) {

    /**
     * toInt throws NumberFormatException on amounts that are not whole numbers, such as "2.5".
     */
    constructor(productDTO: ProductDTO) : this(
        name = productDTO.name,
        sku = productDTO.sku,
        quantity = productDTO.amount.toInt()
    )
}
