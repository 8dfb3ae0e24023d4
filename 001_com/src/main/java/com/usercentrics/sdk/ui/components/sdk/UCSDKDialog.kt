/*
 * Opens a dialog holding a themed UCSDKView for the given button info and keeps a reference so the
 * view model can close it. show builds the view model with dismissDialog as its dismiss action,
 * wraps the view in a dialog and displays it. dismissDialog closes the dialog only while its
 * activity is neither finishing nor destroyed, and it clears the reference in every case.
 */
package com.usercentrics.sdk.ui.components.sdk

import android.content.Context
import android.view.View
import android.view.WindowManager

import com.usercentrics.sdk.models.settings.PredefinedUISDKButtonInfo
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.extensions.isActivityFinishingOrDestroyed
import com.usercentrics.sdk.ui.extensions.themed
import com.usercentrics.sdk.ui.theme.UCThemeData

import i.f_2
import i.g_2

internal class UCSDKDialog (
    private val theme: UCThemeData,
    private val sdkButtonInfo: PredefinedUISDKButtonInfo,
) {
    private var dialog: g_2? = null

    private fun createDialog(context: Context, view: View): g_2 {
        val builder = f_2(context, R.style.DialogBaseTheme).apply {
            a.j = true
            setView(view)
            create()
        }

        return builder.create().also { it.show() }.also {
            // After the dialog is shown, its window is set to fill the width and wrap its
            // content's height.
            it.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    private fun dismissDialog() {
        // Comparing with false skips the dismiss call when the dialog or its context is null.
        if (dialog?.context?.isActivityFinishingOrDestroyed() == false) {
            dialog?.dismiss()
        }
        dialog = null
    }

    fun show(context: Context) {
        val viewModel = UCSDKViewModelImpl(
            sdkButtonInfo = sdkButtonInfo,
            dismissAction = ::dismissDialog,
        )
        dialog = createDialog(
            context = context,
            view = UCSDKView(
                context = context.themed(),
                theme = theme,
                viewModel = viewModel,
            )
        )
    }
}
