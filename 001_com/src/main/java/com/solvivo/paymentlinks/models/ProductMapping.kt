package com.solvivo.paymentlinks.models

/** The order's products as models; null entries and a null list are left out. */
fun toModelMap(products: List<ProductDTO?>?): List<Product> =
    products.orEmpty().filterNotNull().map { Product(it) }
