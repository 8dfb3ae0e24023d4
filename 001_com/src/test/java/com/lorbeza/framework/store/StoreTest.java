/*
 * Drives Store from a started game against the configurable BillingClient and checks the calls the
 * engine receives. Each test sets the client's products, purchases, response codes and country
 * code, then calls Store methods and idles the main looper so asynchronous billing answers have
 * been delivered. The results are read back from the engine calls recorded under StoreBase and
 * Store names. Covered are setup and teardown, failure answers when billing is unavailable,
 * product data in batches, buy outcomes, the signature check on owned purchases, and the cached
 * country code.
 */
package com.lorbeza.framework.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.lorbeza.engine.EngineStandIn;
import com.lorbeza.engine.application.GameStarter;
import com.lorbeza.framework.store.Const.TransactionOutcome;
import com.lorbeza.framework.store.util.IPurchaseListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store as the engine drives it, from the program's start, against the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * A subscription with one offer of two phases: a free week billed once (recurrenceMode 2, one
     * cycle) and then a monthly price of 4990000 micros, which the store reports as 4.99.
     */
    private static final String SUBSCRIPTION_JSON = "{\"productId\":\"vip\",\"type\":\"subs\",\"title\":\"VIP\","
            + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"monthly\",\"offerId\":\"trial\",\"offerToken\":\"tok\","
            + "\"pricingPhases\":[{\"recurrenceMode\":2,\"billingPeriod\":\"P1W\",\"billingCycleCount\":1,"
            + "\"priceAmountMicros\":0,\"formattedPrice\":\"Free\",\"priceCurrencyCode\":\"EUR\"},"
            + "{\"recurrenceMode\":1,\"billingPeriod\":\"P1M\",\"priceAmountMicros\":4990000,"
            + "\"formattedPrice\":\"4,99 €\",\"priceCurrencyCode\":\"EUR\"}]}]}";

    private Store m_store;

    @Before
    public void startTheProgram() {
        // Resets the billing client's setup so that products, purchases and codes from an earlier
        // test do not leak into this one.
        BillingClient.resetStandIn();
        GameStarter.start();
    }

    @After
    public void destroyTheStore() {
        if (m_store != null) {
            m_store.destroy();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String gemsJson(int i) {
        // Each gems product costs 1990000 micros, which becomes a cost of 1.99 in ProductInfos.
        return "{\"productId\":\"gems" + i + "\",\"type\":\"inapp\",\"title\":\"Gems " + i + "\",\"description\":\"A pile\","
                + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1990000,\"formattedPrice\":\"1,99 €\","
                + "\"priceCurrencyCode\":\"EUR\"}}";
    }

    /** The store offers gems0..gems(count-1) and "vip"; the engine has refreshed them. */
    private void offerAndRefresh(int count) throws Exception {
        List<ProductDetails> products = new ArrayList<>();
        List<String> skus = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            products.add(new ProductDetails(gemsJson(i)));
            skus.add("gems" + i);
        }
        products.add(new ProductDetails(SUBSCRIPTION_JSON));
        skus.add("vip");
        // "unknown" is requested but never offered, so it gets no ProductInfos and any buy of it
        // fails.
        skus.add("unknown");
        BillingClient.setStandInProducts(products);
        m_store.refreshProductData(skus.toArray(new String[0]));
        idle();
    }

    private static Purchase purchase(String product, int state) throws Exception {
        // Each purchase is given the same fixed signature; in these tests it never passes the
        // store's check against the manifest key.
        return new Purchase("{\"orderId\":\"GPA.1\",\"products\":[\"" + product + "\"],\"purchaseTime\":1,"
                + "\"purchaseToken\":\"token-" + product + "\",\"purchaseState\":" + state + "}", "c2lnbmF0dXJl");
    }

    /**
     * The outcome ordinals that the engine received for this product, in call order.
     */
    private static List<Object> outcomes(String product) {
        List<Object> outcomes = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls("StoreBase.onBuyProduct")) {
            if (call.arg(0).equals(product)) {
                outcomes.add(call.arg(1));
            }
        }
        return outcomes;
    }

    @Test
    public void setsUpConnectsAndIsDestroyed() {
        m_store = new Store();
        idle();
        // Creating a Store alone does not report setup; only setupStore does.
        assertTrue(EngineStandIn.calls("Store.onSetupComplete").isEmpty());

        m_store.setupStore();
        idle();
        assertEquals(true, EngineStandIn.calls("Store.onSetupComplete").get(0).arg(0));
        assertTrue(m_store.isBillingAvailable());
        assertEquals("8.0.0", m_store.getStoreVersion());

        m_store.destroy();
        assertFalse(m_store.isStoreSetup());
        // A fresh store is put in place so the @After teardown destroys an object that has not
        // already been destroyed.
        m_store = new Store();
    }

    @Test
    public void withoutBillingTheSetUpFailsAndEveryCallIsStillAnswered() {
        // With BILLING_UNAVAILABLE, each store call below still gets an answer: setup false, one
        // refresh, FAILEDTOBUY, an empty owned list and an empty country code.
        BillingClient.setStandInSetupResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        m_store = new Store();
        m_store.setupStore();
        m_store.refreshProductData(new String[] {"gems0"});
        m_store.buyProduct("gems0", "");
        m_store.getOwnedProducts(Store.STORE_PRODUCT_TYPE_CONSUMABLE);
        m_store.requestCountryCode();
        idle();

        assertEquals(false, EngineStandIn.calls("Store.onSetupComplete").get(0).arg(0));
        assertFalse(m_store.isBillingAvailable());
        assertEquals(1, EngineStandIn.calls("StoreBase.onRefreshProduct").size());
        assertEquals(List.of(TransactionOutcome.FAILEDTOBUY.ordinal()), outcomes("gems0"));
        assertArrayEquals(new String[0], (String[]) EngineStandIn.calls("StoreBase.onGetOwnedProducts").get(0).arg(0));
        assertEquals("", EngineStandIn.calls("Store.nativeOnCountryCodeReceived").get(0).arg(0));
    }

    @Test
    public void productDataReachesTheEngineInBatchesOfTwentyInAppFirst() throws Exception {
        m_store = new Store();
        idle();
        // 21 gems and vip arrive as batches of 20, 1 and 1: the in-app products fill the first two
        // batches, vip comes last, and "unknown" appears in none.
        offerAndRefresh(21);

        List<ProductInfos[]> batches = new ArrayList<>();
        for (EngineStandIn.Call call : EngineStandIn.calls()) {
            if (call.name.equals("StoreBase.onAddProductData")) {
                batches.add((ProductInfos[]) call.arg(0));
            } else if (call.name.equals("StoreBase.onRefreshProduct")) {
                // This assert runs when the refresh call is reached in the recorded order, proving
                // that all three batches came before it.
                assertEquals(3, batches.size());
            }
        }
        assertEquals(List.of(20, 1, 1), List.of(batches.get(0).length, batches.get(1).length, batches.get(2).length));
        assertEquals(1, EngineStandIn.calls("StoreBase.onRefreshProduct").size());

        ProductInfos gems = batches.get(0)[0];
        assertEquals("gems0", gems.m_uid);
        assertEquals(ProductInfos.BillingType.UNMANAGED, gems.m_billingType);
        // 1990000 micros divided by 1,000,000 gives the 1.99 cost; the raw product JSON is kept
        // too.
        assertEquals(1.99, gems.m_cost, 1e-9);
        assertEquals("EUR", gems.m_currencyCode);
        assertEquals(gemsJson(0), gems.m_jsonSkuDetails);

        ProductInfos vip = batches.get(2)[0];
        assertEquals(ProductInfos.BillingType.SUBSCRIPTION, vip.m_billingType);
        assertEquals(SUBSCRIPTION_JSON, vip.m_jsonSkuDetails);
        SubscriptionOfferInfos offer = vip.m_subscriptionOfferInfos[0];
        assertEquals("monthly/trial/tok", offer.m_basePlanId + "/" + offer.m_offerId + "/" + offer.m_offerToken);
        assertEquals("P1W", offer.m_pricingPhases[0].m_billingPeriod);
        assertEquals(1, offer.m_pricingPhases[0].m_billinCycleCount);
        assertEquals(4.99, offer.m_pricingPhases[1].m_cost, 1e-9);
        assertEquals(1, offer.m_pricingPhases[1].m_recurrenceMode);
    }

    @Test
    public void aBuyIsCanceledByThePlayerAndFailsBeforeSetUpOrForAnUnknownProduct() throws Exception {
        m_store = new Store();
        // Buying before any refresh fails at once for that product.
        m_store.buyProduct("gems0", "");
        idle();
        assertEquals(List.of(TransactionOutcome.FAILEDTOBUY.ordinal()), outcomes("gems0"));

        offerAndRefresh(1);
        // Once the products are refreshed, buying an offered product ends as PURCHASECANCELED,
        // which is how the billing client here answers a purchase flow.
        m_store.buyProduct("gems0", "");
        m_store.buyProduct("unknown", "");
        idle();
        m_store.buyProduct("vip", "");
        idle();

        assertEquals(List.of(TransactionOutcome.FAILEDTOBUY.ordinal(), TransactionOutcome.PURCHASECANCELED.ordinal()),
                outcomes("gems0"));
        assertEquals(List.of(TransactionOutcome.FAILEDTOBUY.ordinal()), outcomes("unknown"));
        assertEquals(List.of(TransactionOutcome.PURCHASECANCELED.ordinal()), outcomes("vip"));
    }

    @Test
    public void anOwnedPurchaseIsCheckedAgainstTheManifestKey() throws Exception {
        final List<IPurchaseListener.PurchaseArgs> heard = new ArrayList<>();
        IPurchaseListener listener = heard::add;
        // The listener list is static, so it is removed in finally and cannot leak into other
        // tests if a step fails.
        Store.addPurchaseListener(listener);
        try {
            m_store = new Store();
            idle();
            offerAndRefresh(2);
            BillingClient.addStandInPurchase(BillingClient.ProductType.INAPP, purchase("gems0", Purchase.PurchaseState.PURCHASED));
            BillingClient.addStandInPurchase(BillingClient.ProductType.INAPP, purchase("gems1", Purchase.PurchaseState.PENDING));
            BillingClient.addStandInPurchase(BillingClient.ProductType.SUBS, purchase("vip", Purchase.PurchaseState.PURCHASED));

            // productsInitialized checks the purchases already owned: the purchased ones fail the
            // signature check and are reported as FAILEDTOBUY, while the pending one is reported
            // as PURCHASEPENDING.
            m_store.productsInitialized();
            idle();
        } finally {
            Store.removePurchaseListener(listener);
        }

        // Purchase listeners hear of no purchase that is not provisioned.
        assertTrue(heard.isEmpty());
        assertEquals(List.of(TransactionOutcome.FAILEDTOBUY.ordinal()), outcomes("gems0"));
        assertEquals(List.of(TransactionOutcome.PURCHASEPENDING.ordinal()), outcomes("gems1"));
        assertEquals(List.of(TransactionOutcome.FAILEDTOBUY.ordinal()), outcomes("vip"));
    }

    @Test
    public void ownedProductsListNoPurchaseWhoseSignatureFails() throws Exception {
        m_store = new Store();
        idle();
        BillingClient.addStandInPurchase(BillingClient.ProductType.SUBS, purchase("vip", Purchase.PurchaseState.PURCHASED));

        // Exactly one answer arrives, and it is an empty array because the only purchase's
        // signature fails.
        m_store.getOwnedProducts(Store.STORE_PRODUCT_TYPE_SUBSCRIPTION);
        idle();

        List<EngineStandIn.Call> owned = EngineStandIn.calls("StoreBase.onGetOwnedProducts");
        assertEquals(1, owned.size());
        assertArrayEquals(new String[0], (String[]) owned.get(0).arg(0));
    }

    @Test
    public void theCountryCodeComesFromTheBillingConfigThenFromTheCache() {
        BillingClient.setStandInCountryCode("FR");
        m_store = new Store();
        m_store.requestCountryCode();
        idle();
        // The second request returns "FR" even though the client now says "DE", showing that the
        // first answer is cached and reused.
        BillingClient.setStandInCountryCode("DE");
        m_store.requestCountryCode();
        idle();

        List<EngineStandIn.Call> received = EngineStandIn.calls("Store.nativeOnCountryCodeReceived");
        assertEquals(List.of("FR", "FR"), List.of(received.get(0).arg(0), received.get(1).arg(0)));
    }
}
