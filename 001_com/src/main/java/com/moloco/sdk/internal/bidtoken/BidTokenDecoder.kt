package com.moloco.sdk.internal.bidtoken

import android.util.Base64
import com.moloco.sdk.internal.SdkError
import com.moloco.sdk.internal.SdkResultFailure
import com.moloco.sdk.internal.SdkResultSuccess
import org.json.JSONObject

/**
 * Parses a bid token and returns when it expires, or a failure result if the token is unreadable.
 */
internal class BidTokenDecoder(private val token: String) {

    /**
     * Decodes the bid token and extracts its expiry time. Returns a failure if the token is malformed.
     */
    fun decode() = try {
        // Takes the text after the first colon, then its second dot-separated segment; too few
        // parts throws and becomes a failure below.
        val parts = token.split(":")
        val encoded = parts[1].split(".")

        // Decode the base64 encoded part of the token
        val decoded = Base64.decode(encoded[1], Base64.DEFAULT).decodeToString()

        // Parse the JSON to extract the expiry time
        val json = JSONObject(decoded)
        // A missing or non-numeric "exp" also throws here.
        SdkResultSuccess(
            BidTokenExpiry(json.getLong("exp")),
        )
    } catch (e: Exception) {
        // Every decode failure uses code -1 and the exception's text.
        SdkResultFailure(
            SdkError(
                "$e",
                -1,
            ),
        )
    }
}
