/*
 * Serializable bundle of presentation, network and logs settings, all three required when
 * decoding.
 */
package com.solvivo.paymentlinks.models

import kotlinx.serialization.Serializable

@Serializable
data class SettingsDTO(

    val presentation: PresentationDTO,

    val network: NetworkDTO,

    val logs: LogsDTO
)
