// Stand-in for the Moloco SDK's coroutine scope (under the name the code uses).
package scope

import kotlinx.coroutines.CoroutineScope

interface SdkScope : CoroutineScope
