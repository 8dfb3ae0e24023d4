// Stand-ins for the Moloco SDK's result types: a success with its value, a failure with its error,
// and the error's description and code.
package com.moloco.sdk.internal

internal class SdkResultSuccess<T>(val value: T)

internal class SdkResultFailure<E>(val value: E)

internal class SdkError(val description: String, val code: Int)
