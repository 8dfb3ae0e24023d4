/*
 * Wraps the Play Billing client for the engine: it connects, loads product details, launches
 * purchases and turns purchase updates into results reported through inherited callbacks such as
 * onBuyProductResult. Product details are cached in a map keyed by product id. A refresh fills the
 * map, and buying, the consumable check, receipt building and purchase tracking all read from it,
 * so a product must be refreshed before it can be bought. A purchased item has its signature
 * checked against the manifest key, then is consumed (INAPP) or acknowledged (otherwise). Only
 * when that call succeeds is it reported as bought and passed to the registered purchase
 * listeners. The billing config country code is fetched once, cached and posted to native code on
 * the main looper.
 */
package com.lorbeza.framework.store;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lorbeza.engine.application.ActivityManager;
import com.lorbeza.engine.application.Application;
import com.lorbeza.framework.store.Const.TransactionOutcome;
import com.lorbeza.framework.store.ProductInfos.BillingType;
import com.lorbeza.framework.store.util.IPurchaseListener;
import com.lorbeza.framework.store.util.Security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// -----------------------------------------------------------------------------

public class Store extends StoreBase implements PurchasesUpdatedListener {

  // -----------------------------------------------------
  private final String mSignatureBase64;
  /**
   * Built once in the constructor with this object as its purchase listener. Its isReady() state
   * is what isStoreSetup reports, so every public entry point depends on the live connection
   * rather than on a stored flag.
   */
  private final BillingClient mBillingClient;

  // -----------------------------------------------------
  private int mSetupResponseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;

  // -----------------------------------------------------
  private Map<String, ProductDetails> mProductMap = new HashMap<String, ProductDetails>();
  /**
   * Product of the most recent buyProduct call that found cached details. onPurchasesUpdated uses
   * it to name the failed product when the billing result is not OK, because that callback
   * receives no product id on error.
   */
  private ProductDetails mProductDetails = null;

  // -----------------------------------------------------
  private final Handler mMainHandler = new Handler(Looper.getMainLooper());
  /**
   * Null until the first successful billing config fetch. After that, requestCountryCode answers
   * from it without reconnecting.
   */
  private String mCachedCountryCode = null;

  // -----------------------------------------------------
  // Type des achats gérés.
  public static final int STORE_PRODUCT_TYPE_CONSUMABLE = 1;
  /**
   * Only STORE_PRODUCT_TYPE_SUBSCRIPTION is tested in getOwnedProducts. This value and the
   * consumable one both fall through to the INAPP purchase query.
   */
  public static final int STORE_PRODUCT_TYPE_NON_CONSUMABLE = 2;
  public static final int STORE_PRODUCT_TYPE_SUBSCRIPTION = 4;
  
  // -----------------------------------------------------
  public interface QueryProductDetailsFinishedListener {
    /**
     * Called once per product details query, on success and on failure alike, so chained queries
     * always continue.
     */
    void onQueryProductDetailsFinished();
  }

  // -----------------------------------------------------
  public Store() {
    // The key is read first, so a manifest without the key throws here, before any billing client
    // is created.
    mSignatureBase64 = getKey();
    // Pending purchases are enabled for one-time products only, so those can arrive in the PENDING
    // state that processPurchaseList reports as PURCHASEPENDING. Setup runs with false, so this
    // first connection never calls onSetupComplete.
    Application.trace("Store - Creating billing service.");

    // create billing client
    mBillingClient =
        BillingClient.newBuilder(ActivityManager.getActivity())
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build())
            .build();

    // Etablit la connection avec google store.
    startSetup(false);
  }

  // -----------------------------------------------------
  @Override
  public boolean isBillingAvailable() {
    // The field starts as SERVICE_DISCONNECTED, so billing counts as available until a setup
    // attempt actually returns BILLING_UNAVAILABLE. A plain disconnect does not make it
    // unavailable.
    return mSetupResponseCode != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE;
  }

  // -----------------------------------------------------
  @Override
  public void destroy() {
    // The connection is ended before the base class is torn down, so no billing callback is
    // pending on a half-destroyed store.
    mBillingClient.endConnection();
    super.destroy();
  }

  // -----------------------------------------------------
  @Override
  public void setupStore() {
    // An existing ready connection is reported as success at once. Otherwise a new connection is
    // started and onSetupComplete is called from its result.
    if (isStoreSetup()) {
      onSetupComplete(true);
    } else {
      startSetup(true);
    }
  }

  // -----------------------------------------------------
  @Override
  public String getStoreVersion() {
    // Returns a fixed string; nothing in this class reads it.
    return "8.0.0";
  }

  // -----------------------------------------------------
  @Override
  public void productsInitialized() {
    // consomme immédiatement la liste des produits possédés.
    consumeOwnedProduct();
  }

  // -----------------------------------------------------
  @Override
  public void refreshProductData(String[] skuIds) {
    // The refresh result is still signalled when there is no connection, so a caller waiting on
    // onRefreshProductResult is never left hanging.
    if (!isStoreSetup()) {
      Application.trace("Store - refreshProductData - Unhandled because billing service has not yet been setup.");
      onRefreshProductResult();
      return;
    }

    Application.trace("Store - Refreshing product details list.");
    // The same ids are queried twice in a chain, once as INAPP and once as SUBS, and
    // onRefreshProductResult fires once after both finish.
    refreshProductDetailsAsync(skuIds);
  }

  // -----------------------------------------------------
  @Override
  public void buyProduct(String productUid, String params) {
    // A purchase is refused with FAILEDTOBUY and an empty data array when not connected; no
    // billing UI is shown.
    if (!isStoreSetup()) {
      Application.trace("Store - buyProduct - Unhandled because billing service has not yet been setup.");
      onBuyProductResult(productUid, TransactionOutcome.FAILEDTOBUY, new String[0]);
      return;
    }
    // params is used as the subscription offer token. An empty string selects the first offer, and
    // it is ignored for one-time products.
    buyProductWithProductDetails(productUid, params);
  }

  // -----------------------------------------------------
  @Override
  public void getOwnedProducts(int type) {
    // Without a connection the caller still gets a result, an empty list of owned ids.
    if (!isStoreSetup()) {
      Application.trace("Store - getOwnedProducts - Unhandled because billing service has not yet been setup.");
      onGetOwnedProductsResult(new String[0]);
      return;
    }
    
    Application.trace("Store - getOwnedProducts");

    // Only the subscription constant queries SUBS; every other value, including unknown ones,
    // queries INAPP.
    if (type == STORE_PRODUCT_TYPE_SUBSCRIPTION) {
      final QueryPurchasesParams params =
          QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
      // The answer arrives in mGetOwnedProductsListener, which reports only verified, purchased
      // items.
      mBillingClient.queryPurchasesAsync(params, mGetOwnedProductsListener);
    } else {
      final QueryPurchasesParams params =
          QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
      mBillingClient.queryPurchasesAsync(params, mGetOwnedProductsListener);
    }
  }

  // -----------------------------------------------------
  // Interroge les achats possédés afin de les traiter.
  private void consumeOwnedProduct() {
    // Called from productsInitialized and on an empty purchase push, so purchases left unconsumed
    // or unacknowledged are finished and reported.
    if (!isStoreSetup()) {
      Application.trace("Store - consumeOwnedProduct - Unhandled because billing service has not yet been setup.");
      return;
    }

    // Consomme immédiatement les achats consumables
    Application.trace("Store - consumeOwnedProduct - queryPurchases : inapp");
    final QueryPurchasesParams inAppParams =
        QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build();
    // Both queries share one listener and run independently. Their results can arrive in either
    // order, and each list is processed on its own.
    mBillingClient.queryPurchasesAsync(inAppParams, mComsumePurchasesListener);
    
    Application.trace("Store - consumeOwnedProduct - queryPurchases : subs");
    final QueryPurchasesParams subParams =
        QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build();
    mBillingClient.queryPurchasesAsync(subParams, mComsumePurchasesListener);
  }

  // -----------------------------------------------------
  private void queryProductDetailsAsync(
      final String[] skuIds,
      final String productType,
      final QueryProductDetailsFinishedListener listener) {
    Application.trace("Store - queryProductDetailsAsync : " + productType);

    // One query entry is made per id, all with the same product type. For example, ids {"a","b"}
    // with SUBS give two SUBS entries.
    List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
    for (int i = 0; i < skuIds.length; i++) {
      productList.add(
        QueryProductDetailsParams.Product.newBuilder()
          .setProductId(skuIds[i])
          .setProductType(productType)
          .build());
    }
    QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
      .setProductList(productList)
      .build();

    mBillingClient.queryProductDetailsAsync(
      params,
      new ProductDetailsResponseListener() {
        @Override
        public void onProductDetailsResponse(
            BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
          Application.trace("Store - Query product details finished.");

          // est-ce qu'on a reçu une réponse valide?
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Application.trace("Store - Query product details was successful. Processing products.");
            // Each successful response adds to or overwrites entries in mProductMap and pushes
            // ProductInfos packets to the base class.
            processProductDetails(productDetailsResult.getProductDetailsList());
          } else {
            Application.trace("Store - Failed to query product details : " + getBillingResponseText(billingResult));
          }

          // The finish listener runs on both branches, so a failed INAPP query still leads to the
          // SUBS query and to the final refresh result.
          listener.onQueryProductDetailsFinished();
        }
      }
    );
  }

  // -----------------------------------------------------
  private void refreshProductDetailsAsync(final String[] skuIds) {
    queryProductDetailsAsync(
      skuIds,
      BillingClient.ProductType.INAPP,
      new QueryProductDetailsFinishedListener() {
        @Override
        public void onQueryProductDetailsFinished() {
          // The SUBS query starts only after the INAPP response, so the two never update
          // mProductMap at the same time.
          queryProductDetailsAsync(
            skuIds,
            BillingClient.ProductType.SUBS,
            new QueryProductDetailsFinishedListener() {
              @Override
              public void onQueryProductDetailsFinished() {
                Application.trace("Store - Refresh products finished.");
                // This runs once per refresh, after both product types have been processed or have
                // failed.
                onRefreshProductResult();
              }
            }
          );
        }
      }
    );
  }

  // -----------------------------------------------------
  public boolean isStoreSetup() {
    // Reflects the live client state. After onBillingServiceDisconnected every guarded method
    // refuses work until a later connection succeeds, for example through setupStore.
    return mBillingClient.isReady();
  }
  
  // -----------------------------------------------------
  private void startSetup(final boolean setupCallback) {
    // setupCallback decides whether the native onSetupComplete is called. The constructor passes
    // false and setupStore passes true.
    Application.trace("Store - Starting billing service setup.");

    mBillingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        Application.trace("Store - Setup finished.");

        // The code is stored before branching, so isBillingAvailable reflects the latest attempt
        // even when it failed.
        mSetupResponseCode = billingResult.getResponseCode();

        if (mSetupResponseCode != BillingClient.BillingResponseCode.OK) {
          Application.trace("Store - Problem setting up billing service : " + getBillingResponseText(billingResult));
          // Failure is reported only to callers that asked for a callback. The constructor's
          // initial attempt only traces.
          if (setupCallback) {
            onSetupComplete(false);
          }

          return;
        }

        Application.trace("Store - Setup successful.");
        if (setupCallback) {
          onSetupComplete(true);
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        Application.trace("Store - Billing service disconnected.");
        // Resets the stored code so a disconnect is not mistaken for BILLING_UNAVAILABLE. Nothing
        // here reconnects automatically.
        mSetupResponseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
      }
    });
  }

  // -----------------------------------------------------
  private void buyProductWithProductDetails(String productUid, String offerToken) {
    // Details come only from earlier refreshes. An id that was never refreshed, or that the store
    // did not return, fails at once with FAILEDTOBUY.
    if (!containsKey(productUid)) {
      Application.trace("Store - buyProduct : ProductDetails not found. Refresh products and try again.");
      onBuyProductResult(productUid, TransactionOutcome.FAILEDTOBUY, new String[0]);
      return;
    }

    // Récupère la référence à l'objet ProductDetails pour cet achat.
    mProductDetails = mProductMap.get(productUid);

    // Branche vers les achats uniques
    if (mProductDetails.getOneTimePurchaseOfferDetails() != null) {
      Application.trace("Store - buyProduct - OneTimePurchase: " + productUid);
      launchBillingFlow();

    // Le produit contient une liste d'offres d'abonnement
    } else if (mProductDetails.getSubscriptionOfferDetails() != null && !mProductDetails.getSubscriptionOfferDetails().isEmpty()) {
      // For example, if offerToken is "" and the product has offers [A, B], then A's token is
      // used; a non-empty token is passed through without checking it against the list.
      String actualOfferToken = offerToken;
      // Si l'offerToken n'est pas fourni, on prend la première offre disponible
      if (actualOfferToken.isEmpty()) {
        actualOfferToken = mProductDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
      }
      Application.trace("Store - buyProduct - Subscription: " + productUid + " - OfferToken: " + actualOfferToken);
      launchBillingFlow(actualOfferToken);

    // Le produit ne contient pas d'offre valide.
    } else {
      // Reached when the product has neither a one-time offer nor any subscription offer.
      Application.trace("Store - buyProduct : ProductDetails invalid. Verify products on Google Play store.");
      onBuyProductResult(productUid, TransactionOutcome.FAILEDTOBUY, new String[0]);
    }
  }

  // -----------------------------------------------------
  private void launchBillingFlow(ProductDetailsParams productDetailsParams) {
    // One product per flow. The outcome is delivered later to onPurchasesUpdated, not returned
    // here.
    ArrayList<ProductDetailsParams> productDetailsParamsList = new ArrayList<ProductDetailsParams>();
    productDetailsParamsList.add(productDetailsParams);
    
    // launch the billing flow
    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(productDetailsParamsList)
        .build();
    mBillingClient.launchBillingFlow(
        ActivityManager.getActivity(),
        flowParams);
  }

  // -----------------------------------------------------
  private void launchBillingFlow() {
    // Used for one-time products, whose params need no offer token.
    launchBillingFlow(
        ProductDetailsParams.newBuilder()
            .setProductDetails(mProductDetails)
            .build());
  }

  // -----------------------------------------------------
  private void launchBillingFlow(String offerToken) {
    // Used for subscriptions, where the offer token picks the base plan and offer being bought.
    launchBillingFlow(
      ProductDetailsParams.newBuilder()
          .setProductDetails(mProductDetails)
          .setOfferToken(offerToken)
          .build());
  }
  
  // -----------------------------------------------------
  // Called by the billing library whenever purchases are updated
  // (new buy done, cancelled, ...). An empty list triggers a rescan of owned purchases.
  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    // Updates that arrive while disconnected are dropped. Owned purchases are picked up again by a
    // later consumeOwnedProduct call.
    if (!isStoreSetup()) {
      Application.trace("Store - onPurchasesUpdated - Unhandled because billing service has not yet been setup.");
      return;
    }

    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      // An OK update with no purchases is treated as a hint that state changed elsewhere, so all
      // owned purchases are queried and processed again.
      if (purchases == null || purchases.isEmpty()) {
        Application.trace("Store - Empty purchase list on push -> " + "immediate rescan.");
        consumeOwnedProduct();
      } else {
        processPurchaseList(purchases);
      }

      return;
    }

    // Errors are reported against the last product passed to buyProduct. If no buy has found
    // details yet, the error is only ignored.
    if (mProductDetails != null) {
      Application.trace("Store - Error purchasing : " + getBillingResponseText(billingResult));
      TransactionOutcome outcome = TransactionOutcome.FAILEDTOBUY;
      // Only USER_CANCELED is told apart; every other error code becomes FAILEDTOBUY.
      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        outcome = TransactionOutcome.PURCHASECANCELED;
      }
      onBuyProductResult(mProductDetails.getProductId(), outcome, new String[0]);
    }
  }

  // -----------------------------------------------------
  private boolean isProductConsumable(String productUid) {
    // Unknown ids count as not consumable. Any cached product of type INAPP counts as consumable,
    // so one-time products are consumed rather than acknowledged.
    if (!containsKey(productUid)) {
      return false;
    }
    return mProductMap.get(productUid).getProductType().equals(BillingClient.ProductType.INAPP);
  }
  
  // -----------------------------------------------------
  private List<String> getProductUids(Purchase purchase) {
    // A purchase can hold several product ids, so callers loop and report each one separately.
    return purchase.getProducts();
  }
  
  // -----------------------------------------------------
  private boolean containsKey(String productUid) {
    return mProductMap.containsKey(productUid);
  }
  
  // -----------------------------------------------------
  private boolean isPurchaseConsumable(Purchase purchase) {
    // A non-consumable id that follows a consumable one makes the result false. For example, [c,
    // n] returns false at n, while [n, c] passes n, then marks c and returns true.
    boolean hasConsumable = false;
    for (String productUid : getProductUids(purchase)) {
      if (isProductConsumable(productUid)) {
        hasConsumable = true;
      }
      else if (hasConsumable) {
        // Un achat ne peut pas mélanger produits consommables et non consommables.
        Application.trace("Store - Purchase cannot contain a mixture of consumable and non-consumable items : "
            + getProductUids(purchase).toString());
        return false;
      }
    }
    // False for a purchase whose ids are all non-consumable or unknown, which sends it to
    // acknowledgement instead.
    return hasConsumable;
  }

  // -----------------------------------------------------
  private void processProductDetails(List<ProductDetails> productDetailsList) {
    // Traite les produits par paquets de 20 au maximum.
    for (int i = 0; i < productDetailsList.size(); ) {
      // Products go out in packets of at most 20. For example, 45 details give packets of 20, 20
      // and 5, that is, three onAddProductDataResult calls.
      int rem = productDetailsList.size() - i;
      int maxPacketSize = 20;
      int count = (rem > maxPacketSize) ? maxPacketSize : rem;

      // The sublist is copied so that the packet does not keep a view onto the billing library's
      // list.
      ArrayList<ProductDetails> prodDetailsList = new ArrayList<>(productDetailsList.subList(i, i + count));
      ArrayList<ProductInfos> productInfosList = new ArrayList<>();
      int j = 0;
      while (j < prodDetailsList.size()) {
        ProductDetails productDetails = prodDetailsList.get(j);
        // Later responses overwrite earlier details for the same id, so the map always holds the
        // newest copy.
        mProductMap.put(productDetails.getProductId(), productDetails);
        productInfosList.add(createProduct(productDetails));
        j++;
      }

      if (productInfosList.size() != 0) {
        onAddProductDataResult(productInfosList.toArray(new ProductInfos[productInfosList.size()]));
      }
      // j always ends equal to count, so i advances by exactly one packet.
      i += j;
    }
  }

  // -----------------------------------------------------
  private ProductInfos createProduct(ProductDetails productDetails) {
    ProductInfos productInfos = new ProductInfos();
    // The product type starts as MANAGED and is overridden below when the product has a one-time
    // offer or a subscription offer list.
    productInfos.m_uid            = productDetails.getProductId();
    productInfos.m_name           = productDetails.getTitle();
    productInfos.m_description    = productDetails.getDescription();
    productInfos.m_billingType    = BillingType.MANAGED;
    // Keeps the raw store JSON taken from the details' text form. It falls back to "{}" when the
    // expected markers are not present.
    productInfos.m_jsonSkuDetails = extractOriginalJson(productDetails.toString());

    // Une seule offre d'achat unique possible par produit.
    {
      OneTimePurchaseOfferDetails offerDetails = productDetails.getOneTimePurchaseOfferDetails();
      if (offerDetails != null) {
        productInfos.m_billingType = BillingType.UNMANAGED;
        // Prices come in micros. For example, 1990000 micros gives a cost of 1.99.
        productInfos.m_cost = offerDetails.getPriceAmountMicros() / 1000000.0;
        productInfos.m_formattedCost = offerDetails.getFormattedPrice();
        productInfos.m_currencyCode = offerDetails.getPriceCurrencyCode();
      }
    }
    
    // Une liste d'offres possible par produit.
    {
      List<SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
      // A non-null subscription list sets SUBSCRIPTION even when empty. In that case
      // m_subscriptionOfferInfos is left unset.
      if (offerDetails != null) {
        productInfos.m_billingType = BillingType.SUBSCRIPTION;
        if (!offerDetails.isEmpty()) {
          List<SubscriptionOfferInfos> subscriptionOfferInfosList = new ArrayList<>();
          for (SubscriptionOfferDetails subscription : offerDetails) {
            subscriptionOfferInfosList.add(createSubscription(subscription));
          }
          productInfos.m_subscriptionOfferInfos = subscriptionOfferInfosList.toArray(
              new SubscriptionOfferInfos[subscriptionOfferInfosList.size()]);
        }
      }
    }
    
    return productInfos;
  }

  // -----------------------------------------------------
  private SubscriptionOfferInfos createSubscription(SubscriptionOfferDetails offerDetails) {
    SubscriptionOfferInfos subscriptionOfferInfos = new SubscriptionOfferInfos();
    // Copies the ids and token needed to buy this exact offer. The offer token is what buyProduct
    // expects as its params.
    subscriptionOfferInfos.m_basePlanId = offerDetails.getBasePlanId();
    subscriptionOfferInfos.m_offerId = offerDetails.getOfferId();
    subscriptionOfferInfos.m_offerToken = offerDetails.getOfferToken();

    // Phases are kept in library order. Each phase becomes one PricingPhaseInfos with its own
    // period, cycle count and price.
    List<PricingPhase> pricingPhases = offerDetails.getPricingPhases().getPricingPhaseList();

    if (!pricingPhases.isEmpty()) {
      List<PricingPhaseInfos> pricingPhaseInfosList = new ArrayList<>();
      for (PricingPhase pricingPhase : pricingPhases) {
        PricingPhaseInfos pricingPhaseInfos = new PricingPhaseInfos();
        pricingPhaseInfos.m_recurrenceMode = pricingPhase.getRecurrenceMode();
        pricingPhaseInfos.m_billingPeriod = pricingPhase.getBillingPeriod();
        pricingPhaseInfos.m_billinCycleCount = pricingPhase.getBillingCycleCount();
        // Same micro conversion as one-time prices, for example 4990000 micros gives 4.99.
        pricingPhaseInfos.m_cost = pricingPhase.getPriceAmountMicros() / 1000000.0;
        pricingPhaseInfos.m_formattedCost = pricingPhase.getFormattedPrice();
        pricingPhaseInfos.m_currencyCode = pricingPhase.getPriceCurrencyCode();

        pricingPhaseInfosList.add(pricingPhaseInfos);
      }

      // When there are no phases, m_pricingPhases is left unset rather than set to an empty array.
      subscriptionOfferInfos.m_pricingPhases = pricingPhaseInfosList.toArray(
          new PricingPhaseInfos[pricingPhaseInfosList.size()]);
    }

    return subscriptionOfferInfos;
  }

  // -----------------------------------------------------
  private String extractOriginalJson(String input) {
    // Recherche « jsonString=' » (début)
    final String startToken = "jsonString='";
    // Pulls the raw JSON out of a text of the form ...jsonString='X', parsedJson=... For example,
    // jsonString='{"id":"a"}', parsedJson= yields {"id":"a"}.
    final int start = input.indexOf(startToken);
    if (start < 0) {
      Application.trace("Store - Failed to extract original Json from product details : " + input);
      // A missing marker gives "{}" instead of an exception, so product creation and receipts
      // still go ahead.
      return "{}";  // Valeur sûre (aucune exception levée)
    }
  
    // Commence juste après le jeton de départ
    final int valueStart = start + startToken.length();
    final String endToken = "', parsedJson=";
    // The search for the end starts after the value, so an earlier occurrence of the end token
    // cannot cut the result short.
    final int valueEnd = input.indexOf(endToken, valueStart);
    if (valueEnd < 0) {
      Application.trace("Store - Failed to extract original Json from product details : " + input);
      return "{}";  // Valeur sûre (aucune exception levée)
    }
  
    return input.substring(valueStart, valueEnd);
  }

  // -----------------------------------------------------
  private String getProductJson(String productUid) {
    // Rebuilt from the cached details each time. An uncached id gives "{}", which becomes the "sd"
    // receipt field.
    if (containsKey(productUid)) {
      return extractOriginalJson(mProductMap.get(productUid).toString());
    } else {
      return "{}";
    }
  }

  // -----------------------------------------------------
  private void processPurchaseList(List<Purchase> purchaseList) {
    // Null can come straight from a purchases query callback; it is treated as nothing to process.
    if (purchaseList == null) {
      return;
    }

    for (Purchase purchase : purchaseList) {

      Application.trace("Store - Processing purchase : " + purchase);

      // Only PURCHASED and PENDING states are handled. Any other state is skipped without a
      // report.
      if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
        // S'assure que l'achat est valide.
        if (!Security.verifyPurchase(
            mSignatureBase64, purchase.getOriginalJson(), purchase.getSignature())) {
          // Each product in a purchase whose signature fails is reported as FAILEDTOBUY, and the
          // purchase is not consumed or acknowledged.
          Application.trace("Store - Invalid signature on purchase. Check to make sure your public key is correct.");
          for (String productUid : getProductUids(purchase)) {
            onBuyProductResult(productUid, TransactionOutcome.FAILEDTOBUY, new String[0]);
          }
          continue;
        }

        // Un item consommable est consommé de manière à ne pas apparaitre dans une future liste des items possédés.
        if (isPurchaseConsumable(purchase)) {
          Application.trace("Store - Starting purchase consumption...");
          // The bought result is sent only from the consume callback, after the store confirms
          // consumption.
          consumePurchaseAsync(purchase);
          continue;
        }

        // Un achat non consommable est confirmé s'il ne l'a pas encore été.
        if (!purchase.isAcknowledged()) {
          Application.trace("Store - Starting purchase acknowledgement...");
          acknowledgePurchase(purchase);
        }

        continue;
      }
          
      if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
        // Achat en attente.
        for (String productUid : getProductUids(purchase)) {
          // Pending purchases are reported per product and looked at again when a later update or
          // scan shows them as PURCHASED.
          onBuyProductResult(productUid, TransactionOutcome.PURCHASEPENDING, new String[0]);
        }
      }
    }
  }

  // -----------------------------------------------------
  private void provisionPurchase(Purchase purchase) {
    // Builds the PRODUCTBOUGHT receipt, reported once per product id in the purchase.
    String purchaseToken = purchase.getPurchaseToken();
    String orderId = purchase.getOrderId();
  
    // An empty token is replaced with a derived id, and an empty order id then falls back to that
    // token, so "r" and "t" are never empty.
    if (purchaseToken == null || purchaseToken.length() <= 0) {
      purchaseToken = derivePurchaseId(purchase);
    }
    if (orderId == null || orderId.length() <= 0) {
      orderId = purchaseToken;
    }

    for (String productUid : getProductUids(purchase)) {
      // Results are flat key/value pairs: p product id, t order id, d signed purchase JSON, s
      // signature, r token, sd product details JSON.
      onBuyProductResult(productUid,
          TransactionOutcome.PRODUCTBOUGHT,
          new String[] {
          "p", productUid,
          "t", orderId,
          "d", purchase.getOriginalJson(),
          "s", purchase.getSignature(),
          "r", purchaseToken,
          "sd", getProductJson(productUid)});
    }
  }

  // -----------------------------------------------------
  private String derivePurchaseId(Purchase p) {
    String json = p.getOriginalJson();
    // For example, a JSON hash of 255 and a purchase time of 1000 give "derived-ff-1000"; null
    // JSON hashes as 0, giving "derived-0-1000".
    int h = (json != null) ? json.hashCode() : 0;
    return "derived-" + Integer.toHexString(h) + "-" + p.getPurchaseTime();
  }

  // -----------------------------------------------------
  private void acknowledgePurchase(Purchase purchase) {
    Application.trace("Store - acknowledgePurchase");

    // Acknowledgement uses the purchase token. Unlike consumption, the purchase stays in
    // owned-purchase queries afterwards.
    AcknowledgePurchaseParams acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
      @Override
      public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Application.trace("Store - Acknowledge finished : " + purchase);

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          Application.trace("Store - Successful acknowledgement of sku(s) :" + " " + getProductUids(purchase).toString());
          // Provisioning comes before tracking, so the engine has the receipt before analytics
          // listeners are told.
          provisionPurchase(purchase);
          trackPurchase(purchase);
        } else {
          Application.trace("Store - Error while acknowledging : " + getBillingResponseText(billingResult));
          for (String productUid : getProductUids(purchase)) {
            // Each product is reported as FAILEDTOACKNOWLEDGE. The purchase stays unacknowledged,
            // so a later scan of owned purchases tries it again.
            onBuyProductResult(productUid, TransactionOutcome.FAILEDTOACKNOWLEDGE, new String[0]);
          }
        }
        Application.trace("Store - End of acknowledgement flow.");
      }
    });
  }

  // -----------------------------------------------------
  private void consumePurchaseAsync(final Purchase purchase) {
    Application.trace("Store - consumePurchaseAsync");

    // Consuming removes the purchase from later owned-purchase queries, which lets a consumable
    // product be bought again.
    final ConsumeParams consumeParams =
        ConsumeParams.newBuilder()
          .setPurchaseToken(purchase.getPurchaseToken())
          .build();

    mBillingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
      @Override
      public void onConsumeResponse(BillingResult billingResult, String outToken) {
        Application.trace("Store - Consumption finished : " + purchase);

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          Application.trace("Store - Successful consumption of sku(s) :" +  " " + getProductUids(purchase).toString());

          // The consumed purchase is provisioned only after the store confirms success; the
          // returned token is not used.
          provisionPurchase(purchase);
          trackPurchase(purchase);

        } else {
          Application.trace("Store - Error while consuming : " + getBillingResponseText(billingResult));
          for (String productUid : getProductUids(purchase)) {
            // Each product is reported as FAILEDTOCONSUME. The purchase is still owned, so a later
            // consumeOwnedProduct call retries it.
            onBuyProductResult(productUid, TransactionOutcome.FAILEDTOCONSUME, new String[0]);
          }
        }
        Application.trace("Store - End of consumption flow.");
      }
    });
  }

  // -----------------------------------------------------
  PurchasesResponseListener mGetOwnedProductsListener =
      new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
          // Est-ce qu'on a reçu une réponse valide?
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Collects ids from purchases that are both PURCHASED and correctly signed. Pending or
            // badly signed purchases are left out, and no de-duplication is done.
            ArrayList<String> ownedProductUids = new ArrayList<String>();
            for(Purchase purchase : purchases) {
              boolean isOwned = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && Security.verifyPurchase(mSignatureBase64, purchase.getOriginalJson(), purchase.getSignature());
              if (isOwned == false) {
                continue;
              }
              
              for (String productUid : getProductUids(purchase)) {
                Application.trace("Store - Owning : " + productUid);
                ownedProductUids.add(productUid);
              }
            }
            
            // The caller always gets exactly one onGetOwnedProductsResult per query, either this
            // list or the empty array below.
            onGetOwnedProductsResult(ownedProductUids.toArray(new String[ownedProductUids.size()]));
            
          } else {
            Application.trace("Store - Failed to query purchases of owned products : " + getBillingResponseText(billingResult));
            onGetOwnedProductsResult(new String[0]);
          }
        }
      };

  // -----------------------------------------------------
  PurchasesResponseListener mComsumePurchasesListener =
      new PurchasesResponseListener() {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
          Application.trace("Store - Query purchases finished : " + (purchases == null ? "null" : purchases.size() + " purchase(s)"));
          
          // Failures are only traced. No product result is sent, because this scan is not tied to
          // a single buy.
          if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            processPurchaseList(purchases);
          } else {
            Application.trace("Store - Failed to query purchases : " + getBillingResponseText(billingResult));
          }
        }
      };

  // -----------------------------------------------------
  private static String getBillingResponseText(BillingResult billingResult) {
    // Turns a response code into its constant name for trace messages. Codes not listed come back
    // as their decimal text.
    switch (billingResult.getResponseCode()) {
      case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE: return "BILLING_UNAVAILABLE";
      case BillingClient.BillingResponseCode.DEVELOPER_ERROR: return "DEVELOPER_ERROR";
      case BillingClient.BillingResponseCode.ERROR: return "ERROR";
      case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED: return "FEATURE_NOT_SUPPORTED";
      case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED: return "ITEM_ALREADY_OWNED";
      case BillingClient.BillingResponseCode.ITEM_NOT_OWNED: return "ITEM_NOT_OWNED";
      case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE: return "ITEM_UNAVAILABLE";
      case BillingClient.BillingResponseCode.NETWORK_ERROR: return "NETWORK_ERROR";
      case BillingClient.BillingResponseCode.OK: return "OK";
      case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED: return "SERVICE_DISCONNECTED";
      case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE: return "SERVICE_UNAVAILABLE";
      case BillingClient.BillingResponseCode.USER_CANCELED: return "USER_CANCELED";
      default: return Integer.toString(billingResult.getResponseCode());
    }
  }

  // -----------------------------------------------------
  private String getKey() {
    String key = null;
    try {
      // The public key is read from the application meta-data. A missing meta-data bundle throws
      // inside the try and ends as a null key.
      ApplicationInfo ai = ActivityManager.getActivity().getPackageManager().getApplicationInfo(ActivityManager.getActivity().getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = ai.metaData;
      key = bundle.getString("com.lorbeza.framework.store.google.KEY");
    } catch (Exception e) {
      Application.trace("Store - Failed to get public key from meta-data : " + e);
    }

    // Any failure to read the key aborts construction, so a Store without a verification key is
    // never built.
    if (key == null) {
      throw new RuntimeException("Store - Cannot find Google Play Key in the manifest.");
    }

    return key;
  }

  // -----------------------------------------------------
  private native void nativeOnCountryCodeReceived(String countryCode);
  
  // -----------------------------------------------------
  public native void onSetupComplete(boolean succeeded);

  // -----------------------------------------------------
  public static void addPurchaseListener(IPurchaseListener p_purchaseListener) {
    // The list is static, so listeners are shared by every Store instance and are kept after
    // destroy.
    s_purchaseListener.add(p_purchaseListener);
  }
  
  // -----------------------------------------------------
  public static void removePurchaseListener(IPurchaseListener p_purchaseListener) {
    s_purchaseListener.remove(p_purchaseListener);
  }
  
  // -----------------------------------------------------
  private void trackPurchase(Purchase purchase) {
    // Only products with a cached one-time offer are tracked. Subscriptions and uncached ids do
    // not notify listeners.
    if (s_purchaseListener.size() > 0) {
      // One args object is reused: for each qualifying product its details, currency and price are
      // overwritten before every listener is called.
      IPurchaseListener.PurchaseArgs purchaseArgs = new IPurchaseListener.PurchaseArgs();
      purchaseArgs.purchaseData = purchase.getOriginalJson();
      purchaseArgs.dataSignature = purchase.getSignature();
      
      for (String productUid : getProductUids(purchase)) {
        if (containsKey(productUid)) {
          ProductDetails.OneTimePurchaseOfferDetails offerDetails = mProductMap.get(productUid).getOneTimePurchaseOfferDetails();
          if (offerDetails != null) {
            purchaseArgs.skuDetails = getProductJson(productUid);
            purchaseArgs.currencyCode = offerDetails.getPriceCurrencyCode();
            purchaseArgs.price = offerDetails.getPriceAmountMicros() / 1000000.0;
            
            for (IPurchaseListener r : s_purchaseListener) {
              r.onPurchaseSuccess(purchaseArgs);
            }
          }
        }
      }
    }
  }

  // -----------------------------------------------------
  public void requestCountryCode() {
    Application.trace("Store.requestCountryCode()");
    
    // If we already have a cached value, return it immediately
    if (mCachedCountryCode != null) {
      Application.trace("Store.requestCountryCode() returning cached: " + mCachedCountryCode);
      // The cached value is still delivered through the main handler, so the native callback
      // always runs on the main looper, never inline in this call.
      mMainHandler.post(() -> nativeOnCountryCodeReceived(mCachedCountryCode));
      return;
    }
    
    // On the UI thread, connect the BillingClient then fetch the billing config
    Application.runInUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          Activity activity = ActivityManager.getActivity();
          if (activity == null) {
            Application.trace("Store.requestCountryCode() ERROR: Activity not ready");
            mMainHandler.post(() -> nativeOnCountryCodeReceived(""));
            return;
          }

          // Starts another connection on the shared client. On success the billing config is
          // fetched; the store's own setup state is not changed.
          mBillingClient.startConnection(
              new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                  if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                      Application.trace("Store.requestCountryCode() BillingClient connected");
                      fetchCountryCode();
                  } else {
                    Application.trace("Store.requestCountryCode() BillingClient connection failed: " + billingResult.getDebugMessage());
                    mMainHandler.post(() -> nativeOnCountryCodeReceived(""));
                  }
                }

                @Override
                public void onBillingServiceDisconnected() {
                  // A disconnect here only traces; the country code request is answered by the
                  // setup or fetch results instead.
                  Application.trace("Store.requestCountryCode() BillingClient disconnected");
                }
              });
        } catch (Exception e) {
            Application.trace("Store.requestCountryCode() ERROR: " + e);
            mMainHandler.post(() -> nativeOnCountryCodeReceived(""));
        }
      }
    });
  }

  // -----------------------------------------------------
  private void fetchCountryCode() {
    // Guards against a client that dropped between connecting and fetching; this also posts an
    // empty code.
    if (mBillingClient == null || !mBillingClient.isReady()) {
      Application.trace("Store.fetchCountryCode() ERROR: BillingClient not ready");
      mMainHandler.post(() -> nativeOnCountryCodeReceived(""));
      return;
    }

    try {
      GetBillingConfigParams config = GetBillingConfigParams.newBuilder().build();
      // The callback may run off the main thread, so the cache is written here and delivery is
      // posted to the main handler.
      mBillingClient.getBillingConfigAsync(config, (billingResult, billingConfig) -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                  billingConfig != null) {
          String countryCode = billingConfig.getCountryCode();
          Application.trace("Store.fetchCountryCode() countryCode=" + countryCode);

          // Only a successful, non-null config is cached, so a failed fetch is retried on the next
          // request.
          mCachedCountryCode = countryCode;
          mMainHandler.post(() -> nativeOnCountryCodeReceived(countryCode));
          return;
        }

        Application.trace("Store.fetchCountryCode() ERROR: " + billingResult.getDebugMessage());
        mMainHandler.post(() -> nativeOnCountryCodeReceived(""));
      });
    } catch (Exception e) {
        Application.trace("Store.fetchCountryCode() ERROR: " + e);
        mMainHandler.post(() -> nativeOnCountryCodeReceived(""));
    }
  }

  // -----------------------------------------------------
  private final static List<IPurchaseListener> s_purchaseListener = new ArrayList<IPurchaseListener>();

}

// -----------------------------------------------------------------------------
