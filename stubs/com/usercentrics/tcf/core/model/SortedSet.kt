// Stand-in for the consent SDK's sorted set (the SDK is not in the tree): values kept in order.
package com.usercentrics.tcf.core.model

import java.util.TreeSet

class SortedSet<T : Comparable<T>> {
    val set = TreeSet<T>()
}
