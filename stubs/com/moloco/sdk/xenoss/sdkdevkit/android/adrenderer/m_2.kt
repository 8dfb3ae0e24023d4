// Stand-in for the Moloco SDK's initial mute state of an ad renderer, under the name the code uses.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class m_2
