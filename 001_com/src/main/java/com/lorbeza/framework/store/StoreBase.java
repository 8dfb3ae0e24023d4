/*
 * Abstract base for platform store implementations that allows only one live instance at a time:
 * the constructor claims the static s_instance slot and destroy releases it. Subclasses do the
 * billing work through the abstract methods and report results by calling the onXResult methods,
 * from any thread. Each of those posts a Runnable through Application.runInUiThread. The Runnable
 * calls the matching static forwardX, which invokes a private native method on this instance. Enum
 * outcomes reach native code as their ordinal ints.
 */
package com.lorbeza.framework.store;

import android.os.Handler;

import com.lorbeza.engine.application.Application;

public abstract class StoreBase {
    protected final Handler m_handler;
    protected static final int s_maxNbProductsPerQuery = 20;
    /**
     * Set by the constructor and reset to null only by destroy, so constructing a second subclass
     * without destroying the first throws.
     */
    protected static StoreBase s_instance = null;

    public StoreBase() {
        if (s_instance != null) {
            throw new RuntimeException("Only one instance of com.lorbeza.engine.store.Store is allowed.");
        }
        s_instance = this;
        // Taken once at construction and exposed to subclasses.
        this.m_handler = Application.getHandler();
    }

    /**
     * These static bridges let the anonymous Runnables below reach the private native methods of a
     * given instance.
     */
    public static void forwardAddProductData(StoreBase base, ProductInfos[] productInfos) {
        base.onAddProductData(productInfos);
    }

    public static void forwardBuyProduct(StoreBase base, String productId, int outcome, String[] extraData) {
        base.onBuyProduct(productId, outcome, extraData);
    }

    public static void forwardGetOwnedProducts(StoreBase base, String[] productId) {
        base.onGetOwnedProducts(productId);
    }

    public static void forwardRefreshProduct(StoreBase base) {
        base.onRefreshProduct();
    }

    public static void forwardRestoreTransactions(StoreBase base, int outcome) {
        base.onRestoreTransactions(outcome);
    }

    /**
     * Frees the singleton slot for a new instance, but callbacks already posted still run against
     * this object.
     */
    public void destroy() {
        s_instance = null;
    }

    public abstract boolean isBillingAvailable();

    public abstract void setupStore();

    public abstract void refreshProductData(String[] productsId);

    public abstract void productsInitialized();

    /**
     * No-op by default; subclasses that need to close a purchase override it.
     */
    public void finalizeTransaction(String productId) {
    }

    public abstract void getOwnedProducts(int store);

    public abstract void buyProduct(String productId, String hconf);

    public abstract String getStoreVersion();

    /**
     * The array reference is captured as is and handed to native code later, so changes the caller
     * makes before the Runnable runs are seen there.
     */
    public void onAddProductDataResult(final ProductInfos[] productInfos) {
        Application.runInUiThread(new Runnable() {
            public void run() {
                StoreBase.forwardAddProductData(StoreBase.this, productInfos);
            }
        });
    }

    /**
     * ordinal() runs inside the Runnable, so a null outcome fails only when the task runs.
     * Reordering Const.TransactionOutcome constants changes the ints that native code receives.
     */
    public void onBuyProductResult(final String productId, final Const.TransactionOutcome outcome, final String[] extraData) {
        Application.runInUiThread(new Runnable() {
            public void run() {
                StoreBase.forwardBuyProduct(StoreBase.this, productId, outcome.ordinal(), extraData);
            }
        });
    }

    public void onGetOwnedProductsResult(final String[] productId) {
        Application.runInUiThread(new Runnable() {
            public void run() {
                StoreBase.forwardGetOwnedProducts(StoreBase.this, productId);
            }
        });
    }

    public void onRefreshProductResult() {
        Application.runInUiThread(new Runnable() {
            public void run() {
                StoreBase.forwardRefreshProduct(StoreBase.this);
            }
        });
    }

    public void onRestoreTransactionsResult(final Const.TransactionOutcome outcome) {
        Application.runInUiThread(new Runnable() {
            public void run() {
                StoreBase.forwardRestoreTransactions(StoreBase.this, outcome.ordinal());
            }
        });
    }

    /**
     * Implemented in native code and reached only through the forwardX bridges above.
     */
    private native void onAddProductData(ProductInfos[] productInfos);

    private native void onBuyProduct(String productId, int outcome, String[] extradata);

    private native void onGetOwnedProducts(String[] productId);

    private native void onRefreshProduct();

    private native void onRestoreTransactions(int transactionOutcomes);
}
