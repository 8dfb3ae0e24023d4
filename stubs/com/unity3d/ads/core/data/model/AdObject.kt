// Stand-in for the Unity Ads SDK's ad object; the code names the type only.
package com.unity3d.ads.core.data.model

class AdObject
