package app.checkout;

import errors.ErrorCode;

import maps.MapFactory;

import pairs.KeyValuePair;

public final class ErrorCatalog {
    // Default message for each error code.
    public final Object messages = MapFactory.fromPairs(new KeyValuePair[] {
            new KeyValuePair(ErrorCode.HTTP_REQUEST, "HTTP request error"),
            new KeyValuePair(ErrorCode.HTTP_BOOT_REQUEST, "HTTP boot request error"),
            new KeyValuePair(ErrorCode.HTTP_SESSION_REQUEST, "HTTP session request error"),
            new KeyValuePair(ErrorCode.HTTP_PRODUCTS_REQUEST, "HTTP products request error"),
            new KeyValuePair(ErrorCode.HTTP_PRICE_POINTS_REQUEST, "HTTP price points request error"),
            new KeyValuePair(ErrorCode.BOOT_INITIALIZATION, "Failed to initialize checkout. Check configuration values."),
            new KeyValuePair(ErrorCode.PURCHASE_CANCELED, "Purchase canceled"),
            new KeyValuePair(ErrorCode.PURCHASE_ALREADY_CANCELED, "Purchase already canceled"),
            new KeyValuePair(ErrorCode.PURCHASE_CLOSED_AND_CANCELED, "Purchase closed and canceled"),
            new KeyValuePair(ErrorCode.PURCHASE_FAILED, "Purchase failed"),
            new KeyValuePair(ErrorCode.PURCHASE_TIMEOUT, "Purchase confirmation timeout"),
            new KeyValuePair(ErrorCode.PURCHASE_CONFIRMATION_FAILED, "Purchase confirmation failed"),
            new KeyValuePair(ErrorCode.BROWSER_DISABLED_OR_NOT_AVAILABLE, "Supporting browser is disabled or not available. Re-enable supporting browser and try again"),
            new KeyValuePair(ErrorCode.BROWSER_CONNECTION_LOST, "Lost connection while trying to launch browser"),
            new KeyValuePair(ErrorCode.BROWSER_COULD_NOT_BE_OPENED, "Could not start browser activity"),
            new KeyValuePair(ErrorCode.BROWSER_TOGGLE_FAILED, "Failed to set browser mode"),
            new KeyValuePair(ErrorCode.INVALID_ARGUMENT_PURCHASE_ID, "Invalid purchaseId"),
            new KeyValuePair(ErrorCode.INVALID_ARGUMENT_PARSED_URL, "Invalid parsed URL"),
            new KeyValuePair(ErrorCode.UNKNOWN_ERROR, "Unknown error occurred")
    });

}
