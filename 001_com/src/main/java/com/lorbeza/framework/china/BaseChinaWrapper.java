package com.lorbeza.framework.china;

import com.lorbeza.engine.application.Application;

/**
 * Default China wrapper used when no China version is implemented.
 */
public class BaseChinaWrapper {
    /**
     * The flag is fixed at construction; isImplemented() only reports it.
     */
    public BaseChinaWrapper(boolean implemented) {
        m_implemented = implemented;
    }

    /**
     * These defaults only trace and do nothing else.
     */
    public void login() {
        Application.trace("Not implemented");
    }
    public void logout() {
        Application.trace("Not implemented");
    }
    public void buyProduct(String productName, String productDesc, long productPrice, long count) {
        Application.trace("Not implemented");
    }

    /**
     * Get China version implementation status
     *
     * @return
     *     True if China version is implemented, otherwise false
     */
    public boolean isImplemented() {
        // Every query is traced, not only the first.
        Application.trace("China implemented: %b", m_implemented);
        return m_implemented;
    }

    /**
     * Get this China wrapper name
     *
     * @return
     *      Wrapper name
     */
    public String getName() {
        return "ChinaWrapper not implemented";
    }

    // Implemented in native code
    public native String getProductTitle();
    /**
     * These bodies come from a native library, which must be loaded before any call.
     */
    public native String getValueFromNetworkConfig(String variableName);
    public native void onBuyProduct(String productName, int successfulFlag, String[] data);
    public native void onChangeAccountComplete();

    // --------------------------------------------------------------------------------------------
    // private data
    private boolean m_implemented;
}
