/*
 * Serializable boot response grouping paths, settings and validations; decoding requires all
 * three.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class BootResponseDTO(
    val paths: PathsDTO,
    val settings: SettingsDTO,
    val validations: ValidationsDTO,
)
