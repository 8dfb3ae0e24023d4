/*
 * Holds the texts, starting state and toggle callback for an exempt action card.
 */
package com.usercentrics.sdk.ui.components.cards

class UCExemptActionPM(
    val title: String,
    val description: String,
    val initialOptedOut: Boolean,
    val onToggleAll: (Boolean) -> Unit,
) : UCCardComponent()
