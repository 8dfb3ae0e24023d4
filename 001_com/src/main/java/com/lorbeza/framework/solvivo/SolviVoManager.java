/*
 * Connects native code to the payment links SDK. initialize builds a config and calls
 * BridgeAPI.init on the UI thread, with this object as the listener. The SDK then reports back
 * through the ICheckoutPurchase methods. Those callbacks log, update the mInitialized flag and
 * post the outcome to native code on the main looper through mMainHandler. openCheckout needs a
 * successful initialization and non-empty arguments, and reports every failure through
 * nativeOnPurchaseFailed with code 0.
 */
package com.lorbeza.framework.solvivo;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.DeferredCallRunnable;

import com.solvivo.paymentlinks.BridgeAPI;
import com.solvivo.paymentlinks.interfaces.ICheckoutPurchase;
import com.solvivo.paymentlinks.models.ConfigModel;
import com.solvivo.paymentlinks.models.ErrorMessage;
import com.solvivo.paymentlinks.models.OrderResponseModel;
import com.solvivo.paymentlinks.models.PricePointsModel;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.engine.application.GameActivity;

import util.ExceptionFormatter;

/**
 * Wrapper for the SolviVo payment links SDK.
 */
public class SolviVoManager implements ICheckoutPurchase {

    private static final String TAG = "SolviVoManager";

    private BridgeAPI mBridgeAPI;
    /**
     * This becomes true only in onInitialized and false again in onInitializeFailed. openCheckout
     * refuses to run while it is false.
     */
    private boolean mInitialized = false;
    private String mInitCustomerId = null; // stored at init time for diagnostics
    /**
     * Bound to the main looper, so SDK callbacks reach native code on the main thread, whichever
     * thread the SDK calls them from.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SolviVoManager() {
        Application.trace("SolviVoManager.<init>()");
        mBridgeAPI = new BridgeAPI();
    }

    /**
     * Initialize the SolviVo SDK on the UI thread.
     */
    public void initialize(String publicKey, String environment, String customerId) {
        Application.trace("SolviVoManager.initialize() publicKey=" + publicKey +
                " env=" + environment + " customerId=" + customerId);
        mInitCustomerId = customerId;
        // Everything below, including its failure reports, runs later on the UI thread, so
        // initialize returns before the SDK is set up. Failures found here call native code
        // directly instead of going through mMainHandler.
        Application.runInUiThread((Runnable) () -> {
            try {
                GameActivity activity = ActivityManager.getActivity();
                if (activity == null) {
                    Application.trace("SolviVoManager.initialize() ERROR: Activity not ready");
                    nativeOnInitializeFailed("Activity not ready");
                    return;
                }

                ConfigModel config = new ConfigModel(publicKey, environment);

                // Passing this makes this object the receiver of the SDK's init and purchase
                // callbacks.
                mBridgeAPI.init(
                        activity,
                        config,
                        customerId,
                        this
                );
                Application.trace("SolviVoManager.initialize() BridgeAPI.init called");
            } catch (Exception e) {
                Application.trace(ExceptionFormatter.format(e, new StringBuilder("SolviVoManager.initialize() ERROR: ")));
                nativeOnInitializeFailed(e.getMessage());
            }
        });
    }

    @Override
    public void onInitialized() {
        Application.trace("SolviVoManager.onInitialized() SUCCESS - SDK ready with customerId=" + mInitCustomerId);

        // Enable debug mode in the SolviVo SDK, now that init has created its controller
        try {
            mBridgeAPI.setDebugMode(true);
            Application.trace("SolviVoManager.initialize() setDebugMode(true) enabled");
        } catch (Exception e) {
            Application.trace("SolviVoManager.initialize() setDebugMode failed: " + e.getMessage());
        }

        // Verify SDK state after init
        try {
            Application.trace("SolviVoManager.onInitialized() checkCapabilities()=" + mBridgeAPI.checkCapabilities());
        } catch (Exception e) {
            Application.trace(ExceptionFormatter.format(e, new StringBuilder("SolviVoManager.onInitialized() checkCapabilities() failed: ")));
        }

        try {
            Application.trace("SolviVoManager.onInitialized() SDK version=" + mBridgeAPI.getSdkVersion());
        } catch (Exception e) {
            Application.trace(ExceptionFormatter.format(e, new StringBuilder("SolviVoManager.onInitialized() getSdkVersion() failed: ")));
        }

        // The flag is set before the success notice is posted, so it is already true when native
        // code hears the SDK is ready.
        mInitialized = true;
        mMainHandler.post(() -> nativeOnInitialized());
    }

    @Override
    public void onInitializeFailed(ErrorMessage error) {
        if (error != null) {
            Application.trace("SolviVoManager.onInitializeFailed() code=" + error.getCode() + " message=" + error.getMessage());
        } else {
            Application.trace("SolviVoManager.onInitializeFailed() error=null");
        }
        mInitialized = false;
        // A null error is reported as "Unknown error".
        String errorMsg = (error != null) ? error.getMessage() : "Unknown error";
        mMainHandler.post(() -> nativeOnInitializeFailed(errorMsg));
    }

    @Override
    public void onPurchaseSuccess(OrderResponseModel data) {
        Application.trace("SolviVoManager.onPurchaseSuccess() orderId=" + (data != null ? data.getOrderId() : "null"));
        // Each missing value becomes an empty string, so the native call never gets null here. A
        // null data object gives three empty strings.
        final String orderId = (data != null && data.getOrderId() != null) ? data.getOrderId() : "";
        final String offerSku = (data != null && data.getOfferSku() != null) ? data.getOfferSku() : "";
        final String purchaseId = (data != null && data.getPurchaseId() != null) ? data.getPurchaseId() : "";
        mMainHandler.post(new DeferredCallRunnable(this, orderId, offerSku, purchaseId, 17));
    }

    @Override
    public void onPurchaseFailed(ErrorMessage error) {
        if (error != null) {
            Application.trace("SolviVoManager.onPurchaseFailed() code=" + error.getCode() + " message=" + error.getMessage());
        } else {
            Application.trace("SolviVoManager.onPurchaseFailed() error=null");
        }
        // With a null error, native code gets code 0, "Unknown error" and empty data. A non-null
        // error passes its own fields through.
        int code = (error != null) ? error.getCode() : 0;
        String errorMsg = (error != null) ? error.getMessage() : "Unknown error";
        String errorData = (error != null) ? error.getData() : "";
        mMainHandler.post(() -> nativeOnPurchaseFailed(code, errorMsg, errorData));
    }

    @Override
    public void onPricePointsSuccess(PricePointsModel data) {
        Application.trace("SolviVoManager.onPricePointsSuccess()");
    }

    @Override
    public void onPricePointsFail(ErrorMessage error) {
        Application.trace("SolviVoManager.onPricePointsFail() error=" + (error != null ? error.getMessage() : "null"));
    }

    /**
     * Open the SolviVo checkout for the given purchase on the UI thread.
     */
    public void openCheckout(String purchaseId, String parsedUrl) {
        Application.trace("SolviVoManager.openCheckout() purchaseId=" + purchaseId);
        // These checks run on the caller's thread and report failure at once, with code 0 and
        // empty data, before anything is scheduled on the UI thread. For example, an initialized
        // manager given purchaseId "" fails the second check and reports "Invalid purchaseId".
        if (!mInitialized) {
            Application.trace("SolviVoManager.openCheckout() ERROR: SDK not initialized");
            nativeOnPurchaseFailed(0, "SDK not initialized", "");
            return;
        }
        if (purchaseId == null || purchaseId.isEmpty()) {
            Application.trace("SolviVoManager.openCheckout() ERROR: purchaseId is null or empty");
            nativeOnPurchaseFailed(0, "Invalid purchaseId", "");
            return;
        }
        if (parsedUrl == null || parsedUrl.isEmpty()) {
            Application.trace("SolviVoManager.openCheckout() ERROR: parsedUrl is null or empty");
            nativeOnPurchaseFailed(0, "Invalid parsedUrl", "");
            return;
        }
        // If the SDK throws while opening, the failure is reported the same way, but from the UI
        // thread and with the exception's message.
        Application.runInUiThread((Runnable) () -> {
            try {
                mBridgeAPI.openCheckout(purchaseId, parsedUrl);
                Application.trace("SolviVoManager.openCheckout() launched successfully");
            } catch (Exception e) {
                Application.trace(ExceptionFormatter.format(e, new StringBuilder("SolviVoManager.openCheckout() ERROR: ")));
                nativeOnPurchaseFailed(0, e.getMessage(), "");
            }
        });
    }

    // --- Native callbacks ---
    private native void nativeOnInitialized();
    private native void nativeOnInitializeFailed(String error);
    private native void nativeOnPurchaseSuccess(String orderId, String offerSku, String purchaseId);
    private native void nativeOnPurchaseFailed(int code, String message, String data);

    /** The purchase success that androidx.work.impl.DeferredCallRunnable kind 17 hands to native code. */
    public static void callOnPurchaseSuccess(SolviVoManager manager, String orderId, String offerSku, String purchaseId) {
        // A static helper that lets other code call the private native method for a given manager.
        manager.nativeOnPurchaseSuccess(orderId, offerSku, purchaseId);
    }
}
