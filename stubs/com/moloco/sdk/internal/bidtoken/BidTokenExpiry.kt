// Stand-in for the Moloco SDK's bid token expiry: the time that a token's "exp" gives.
package com.moloco.sdk.internal.bidtoken

internal class BidTokenExpiry(val expiresAt: Long)
