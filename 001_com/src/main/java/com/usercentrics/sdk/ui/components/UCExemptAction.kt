/*
 * A card view with a title, a description and one button that switches an opted-out flag for
 * everything at once. bind fills in the texts, takes the starting flag from the model and hooks
 * the button. Each click flips the flag, reports the new value through the model's callback, and
 * then refreshes the label. style applies the theme's card background and text styles separately
 * from bind.
 */
package com.usercentrics.sdk.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.cards.UCExemptActionPM
import com.usercentrics.sdk.ui.components.cards.getCardBackground
import com.usercentrics.sdk.ui.theme.UCThemeData

internal class UCExemptAction : ConstraintLayout {
    /**
     * This is a local copy of the opt state. It is seeded only by bind and then changed only by
     * clicks, so it tracks the model only if bind runs again.
     */
    private var isOptedOut = false

    /**
     * These lazy lookups depend on the layout that the constructor inflates into this view, so
     * they resolve only after construction.
     */
    private val ucExemptActionTitle: UCTextView by lazy { findViewById(R.id.ucExemptActionTitle) }
    private val ucExemptActionDescription: UCTextView by lazy { findViewById(R.id.ucExemptActionDescription) }
    private val ucExemptActionButton: UCButton by lazy { findViewById(R.id.ucExemptActionButton) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes) {
        LayoutInflater.from(context).inflate(R.layout.uc_exempt_action, this)
    }

    private fun updateButtonLabel() {
        // The label names the action the next click performs: when the view is opted out it shows
        // "Opt in all".
        val buttonLabel = if (isOptedOut) OPT_IN_ALL_LABEL_PLACEHOLDER else OPT_OUT_ALL_LABEL_PLACEHOLDER
        ucExemptActionButton.text = buttonLabel
    }

    fun bind(model: UCExemptActionPM) {
        ucExemptActionTitle.text = model.title
        ucExemptActionDescription.text = model.description
        isOptedOut = model.initialOptedOut
        updateButtonLabel()

        ucExemptActionButton.setOnClickListener {
            // The flag flips before the callback, so onToggleAll receives the new state; for
            // example, false becomes true and the callback gets true.
            isOptedOut = !isOptedOut
            model.onToggleAll(isOptedOut)
            updateButtonLabel()
        }
    }

    fun style(theme: UCThemeData) {
        background = theme.colorPalette.getCardBackground(context)
        ucExemptActionTitle.styleBody(theme, isTitle = true)
        ucExemptActionDescription.styleBody(theme)
    }

    companion object {
        private const val OPT_OUT_ALL_LABEL_PLACEHOLDER = "Opt out all"
        private const val OPT_IN_ALL_LABEL_PLACEHOLDER = "Opt in all"
    }
}
