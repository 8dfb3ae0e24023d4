/*
 * Maps the listed ErrorCode values to fixed human-readable message strings. The map is built once
 * per instance with Kotlin's mapOf from an array of pairs. Callers reach it either through the
 * public field or through getMessages, and both give the same map object.
 */
package app.checkout;

import errors.ErrorCode;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ErrorCatalog {
    // Default message for each error code.
    public final Map<ErrorCode, String> messages = MapsKt.mapOf(new Pair[] {
            new Pair<>(ErrorCode.HTTP_REQUEST, "HTTP request error"),
            new Pair<>(ErrorCode.HTTP_BOOT_REQUEST, "HTTP boot request error"),
            new Pair<>(ErrorCode.HTTP_SESSION_REQUEST, "HTTP session request error"),
            new Pair<>(ErrorCode.HTTP_PRODUCTS_REQUEST, "HTTP products request error"),
            new Pair<>(ErrorCode.HTTP_PRICE_POINTS_REQUEST, "HTTP price points request error"),
            new Pair<>(ErrorCode.BOOT_INITIALIZATION, "Failed to initialize checkout. Check configuration values."),
            new Pair<>(ErrorCode.PURCHASE_CANCELED, "Purchase canceled"),
            new Pair<>(ErrorCode.PURCHASE_ALREADY_CANCELED, "Purchase already canceled"),
            new Pair<>(ErrorCode.PURCHASE_CLOSED_AND_CANCELED, "Purchase closed and canceled"),
            new Pair<>(ErrorCode.PURCHASE_FAILED, "Purchase failed"),
            new Pair<>(ErrorCode.PURCHASE_TIMEOUT, "Purchase confirmation timeout"),
            new Pair<>(ErrorCode.PURCHASE_CONFIRMATION_FAILED, "Purchase confirmation failed"),
            new Pair<>(ErrorCode.BROWSER_DISABLED_OR_NOT_AVAILABLE, "Supporting browser is disabled or not available. Re-enable supporting browser and try again"),
            new Pair<>(ErrorCode.BROWSER_CONNECTION_LOST, "Lost connection while trying to launch browser"),
            new Pair<>(ErrorCode.BROWSER_COULD_NOT_BE_OPENED, "Could not start browser activity"),
            new Pair<>(ErrorCode.BROWSER_TOGGLE_FAILED, "Failed to set browser mode"),
            new Pair<>(ErrorCode.INVALID_ARGUMENT_PURCHASE_ID, "Invalid purchaseId"),
            new Pair<>(ErrorCode.INVALID_ARGUMENT_PARSED_URL, "Invalid parsed URL"),
            new Pair<>(ErrorCode.UNKNOWN_ERROR, "Unknown error occurred")
    });

    /**
     * Returns the field itself, not a copy, so anything done through one reference is seen through
     * the other. Looking up a code that is not among the pairs gives null, as with any Map.
     */
    public Map<ErrorCode, String> getMessages() {
        return messages;
    }
}
