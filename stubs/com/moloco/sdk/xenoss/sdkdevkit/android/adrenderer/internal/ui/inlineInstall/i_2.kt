// Stand-in for the Moloco SDK's in-ad install handler, under the name the code uses.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

interface i_2
