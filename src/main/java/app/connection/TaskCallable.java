/*
 * Runs one of eight tasks chosen by type, each casting receiver and argument to what its branch
 * needs and returning a branch-specific value. Branches 0 to 2 query the measurement store, look
 * up settings, and resolve the app instance id under analytics storage consent. Branch 3 loads
 * through a ContextLoader, 4 reads a cached user agent with a WebSettings fallback, and 5
 * configures a WebSettings for ads content. Branch 6 pages through owned in-app purchases from the
 * billing service and hands them to a listener, and any other type fetches click signals.
 */
package app.connection;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.text.TextUtils;
import android.webkit.WebSettings;

import adsconfig.FlagRegistry;
import adsinit.ContextLoader;
import adsutil.AdsHelper;
import adsutil.AdsLog;
import adsutil.AdsServices;
import androidx.lifecycle.CallbackHolder;
import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;
import billing.CodedResponse;
import billingresult.ResponseBuilder;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.FlagKey;
import com.google.android.gms.internal.ads.FlagKeys;
import com.google.android.gms.internal.play_billing.l0_2;
import common.Preconditions;
import purchases.PurchasesResult;
import signals.ClickSignalProvider;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskCallable implements Callable {
    public final int type;

    public final Object argument;

    public final Object receiver;

    /**
     * Stores the context as receiver, for branches that cast receiver to Context.
     */
    public TaskCallable(int type, Context context, Object argument) {
        this.type = type;
        this.argument = argument;
        this.receiver = context;
    }

    public TaskCallable(Object receiver, int type, Object argument) {
        this.type = type;
        this.argument = argument;
        this.receiver = receiver;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                MeasurementBinder binder = (MeasurementBinder) this.receiver;
                // Each measurement branch checks that the manager is initialized before touching
                // its store or settings.
                binder.manager.checkInitialized();
                DataStore store = binder.manager.store;
                MeasurementManager.requireInitialized(store);
                return store.queryEntries((String) this.argument);
            }
            case 1: {
                MeasurementBinder binder = (MeasurementBinder) this.receiver;
                binder.manager.checkInitialized();
                // Settings are looked up by the metadata's app id and wrapped in a SettingsResult.
                String appId = ((AppMetadata) this.argument).appId;
                return new SettingsResult(binder.manager.lookupSettings(appId));
            }
            case 2: {
                AppMetadata metadata = (AppMetadata) this.argument;
                String appId = metadata.appId;
                // A null app id fails here, before any consent state is read.
                Preconditions.requireNonNull(appId);
                MeasurementManager manager = (MeasurementManager) this.receiver;
                ConsentState consentState = manager.getConsentState(appId);
                ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                String instanceId;
                // The instance id is returned only when both the stored consent state and the
                // consent string in the metadata allow analytics storage; for example, stored
                // consent that allows it with metadata consent that denies it still returns null.
                if (consentState.allows(analyticsStorage)
                        && ConsentState.parse(100, metadata.consent).allows(analyticsStorage)) {
                    instanceId = manager.resolveInstance(metadata).getAppInstanceId();
                } else {
                    manager.getLogger().debug.log("Analytics storage consent denied. Returning null app instance id");
                    instanceId = null;
                }
                return instanceId;
            }
            case 3: {
                Context context = (Context) this.receiver;
                return ((ContextLoader) this.argument).load(context);
            }
            case 4: {
                Context servicesContext = (Context) this.argument;
                Context context = (Context) this.receiver;
                SharedPreferences sharedPreferences;
                boolean persist;
                // With a services context its cache is read but never written; with null the app's
                // own cache is read and written after a WebSettings fallback.
                if (servicesContext != null) {
                    AdsLog.info("Attempting to read user agent from Google Play Services.");
                    sharedPreferences = servicesContext.getSharedPreferences("admob_user_agent", 0);
                    persist = false;
                } else {
                    AdsLog.info("Attempting to read user agent from local cache.");
                    sharedPreferences = context.getSharedPreferences("admob_user_agent", 0);
                    persist = true;
                }
                // An empty or missing stored value triggers reading the default user agent from
                // WebSettings.
                String userAgent = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(userAgent)) {
                    AdsLog.info("Reading user agent from WebSettings");
                    userAgent = WebSettings.getDefaultUserAgent(context);
                    if (persist) {
                        sharedPreferences.edit().putString("user_agent", userAgent).apply();
                        AdsLog.info("Persisting user agent.");
                    }
                }
                return userAgent;
            }

            case 5:
                AdsHelper adsHelper = AdsServices.helper;
                // Points web database storage at the ads database file in the app's database
                // directory.
                String absolutePath = ((Context) this.receiver).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                WebSettings webSettings = (WebSettings) this.argument;
                webSettings.setDatabasePath(absolutePath);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                FlagKey textZoomFlag = FlagKeys.FORCE_DEFAULT_TEXT_ZOOM;
                FlagRegistry flagRegistry = FlagRegistry.instance;
                // Text zoom is forced to 100 percent only when the flag reads true.
                if (((Boolean) flagRegistry.reader.get(textZoomFlag)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }
                // Content access is turned off; this branch always returns TRUE.
                webSettings.setAllowContentAccess(false);
                return Boolean.TRUE;

            case 6:
                BillingConnection client = (BillingConnection) this.receiver;
                client.getClass();
                l0_2.e("BillingClient", "Querying owned items, item type: ".concat("inapp"));
                ArrayList arrayList = new ArrayList();
                // Pending-purchase support decides both whether the bundle gets its flag and which
                // service call is made below.
                boolean pendingPurchasesEnabled = client.pendingPurchasesEnabled;
                client.config.getClass();
                client.config.getClass();
                Long requestTimestamp = client.requestTimestamp;
                String libraryVersion = client.libraryVersion;
                // Unboxing throws NullPointerException if requestTimestamp is null.
                long timestampValue = requestTimestamp;
                Bundle bundle = new Bundle();
                l0_2.b(bundle, libraryVersion, timestampValue);
                if (pendingPurchasesEnabled) {
                    bundle.putBoolean("enablePendingPurchases", true);
                }
                String continuationToken = null;
                PurchasesResult queryResult;
                // Each pass fetches one page of owned items using the continuation token from the
                // previous page. Every exit sets queryResult, either to an error result or to the
                // full list once a page has no token.
                queryLoop:
                while (true) {
                    Bundle ownedItems;
                    try {
                        com.google.android.gms.internal.play_billing.d_2 service;
                        // The service reference is read under the client lock and used outside it;
                        // a null service ends the query with a disconnected error.
                        synchronized (client.lock) {
                            service = client.service;
                        }
                        if (service == null) {
                            queryResult = client.errorResult(BillingResponses.serviceDisconnected, 119, "Service has been reset to null", null);
                            break;
                        }
                        if (client.pendingPurchasesEnabled) {
                            // Extended API support picks version 19, otherwise 9, for the call
                            // that also carries the bundle.
                            int apiVersion = true != client.extendedApiSupported ? 9 : 19;
                            String packageName = client.context.getPackageName();
                            ownedItems = ((com.google.android.gms.internal.play_billing.b_2) service).w5(apiVersion, packageName, continuationToken, bundle);
                        } else {
                            String packageName2 = client.context.getPackageName();
                            ownedItems = ((com.google.android.gms.internal.play_billing.b_2) service).v5(packageName2, continuationToken);
                        }
                    } catch (DeadObjectException e2) {
                        queryResult = client.errorResult(BillingResponses.serviceDisconnected, 52, "Got exception trying to get purchases try to reconnect", e2);
                        break;
                    } catch (Exception e3) {
                        queryResult = client.errorResult(BillingResponses.internalError, 52, "Got exception trying to get purchases try to reconnect", e3);
                        break;
                    }
                    BillingResponse internalError = BillingResponses.internalError;
                    CodedResponse validation;
                    // Validation yields a response and a code: a null bundle, a non-zero response
                    // code, a missing key or a null list each fails with its own code, and only a
                    // complete bundle gets the ok response.
                    if (ownedItems == null) {
                        l0_2.f("BillingClient", "getPurchase() got null owned items list");
                        validation = new CodedResponse(internalError, 54);
                    } else {
                        int responseCode = l0_2.a("BillingClient", ownedItems);
                        String debugMessage = l0_2.d("BillingClient", ownedItems);
                        ResponseBuilder builder = BillingResponse.newBuilder();
                        builder.responseCode = responseCode;
                        builder.debugMessage = debugMessage;
                        BillingResponse response = builder.build();
                        if (responseCode != 0) {
                            l0_2.f("BillingClient", "getPurchase() failed. Response code: " + responseCode);
                            validation = new CodedResponse(response, 23);
                        } else if (ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
                                && ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
                                && ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                            ArrayList<String> itemList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                            ArrayList<String> dataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            if (itemList == null) {
                                l0_2.f("BillingClient", "Bundle returned from getPurchase() contains null SKUs list.");
                                validation = new CodedResponse(internalError, 56);
                            } else if (dataList == null) {
                                l0_2.f("BillingClient", "Bundle returned from getPurchase() contains null purchases list.");
                                validation = new CodedResponse(internalError, 57);
                            } else if (signatureList == null) {
                                l0_2.f("BillingClient", "Bundle returned from getPurchase() contains null signatures list.");
                                validation = new CodedResponse(internalError, 58);
                            } else {
                                validation = new CodedResponse(BillingResponses.ok, 1);
                            }
                        } else {
                            l0_2.f("BillingClient", "Bundle returned from getPurchase() doesn't contain required fields.");
                            validation = new CodedResponse(internalError, 55);
                        }
                    }
                    BillingResponse validationResponse = (BillingResponse) validation.result;
                    // Any non-ok validation ends the query with an error result carrying the
                    // validation code.
                    if (validationResponse != BillingResponses.ok) {
                        queryResult = client.errorResult(validationResponse, validation.code, "Purchase bundle invalid", null);
                        break;
                    }
                    ArrayList<String> stringArrayList = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                    ArrayList<String> stringArrayList2 = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                    ArrayList<String> stringArrayList3 = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                    boolean missingToken = false;
                    // The data list drives the loop and each index is also read from the signature
                    // and item lists, so a shorter item or signature list would throw
                    // IndexOutOfBoundsException.
                    for (int index = 0; index < stringArrayList2.size(); index++) {
                        String purchaseData = stringArrayList2.get(index);
                        String signature = stringArrayList3.get(index);
                        l0_2.e("BillingClient", "Sku is owned: ".concat(String.valueOf(stringArrayList.get(index))));
                        Purchase purchase;
                        try {
                            purchase = new Purchase(purchaseData, signature);
                        } catch (JSONException e) {
                            // A purchase that fails to parse discards everything collected so far
                            // and ends the whole query, not only this page.
                            queryResult = client.errorResult(BillingResponses.internalError, 51, "Got an exception trying to decode the purchase!", e);
                            break queryLoop;
                        }
                        JSONObject purchaseJson = new JSONObject(java.util.Collections.singletonMap("token", purchase.getPurchaseToken()));
                        if (TextUtils.isEmpty(purchaseJson.optString("token", purchaseJson.optString("purchaseToken")))) {
                            l0_2.f("BillingClient", "BUG: empty/null token!");
                            // An empty token is logged for each affected purchase, but the
                            // purchase is still added; one internal error response is logged after
                            // the page.
                            missingToken = true;
                        }
                        arrayList.add(purchase);
                    }
                    if (missingToken) {
                        client.logResponse(26, 9, BillingResponses.internalError);
                    }
                    // An empty or absent token marks the last page; for example, a first page with
                    // a token and a second without gives two service calls and one combined list.
                    continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                    l0_2.e("BillingClient", "Continuation token: ".concat(String.valueOf(continuationToken)));
                    if (TextUtils.isEmpty(continuationToken)) {
                        queryResult = new PurchasesResult(BillingResponses.ok, arrayList);
                        break;
                    }
                }
                ArrayList ownedPurchases = queryResult.purchases;
                CallbackHolder listener = (CallbackHolder) this.argument;
                // The listener receives the collected purchases when the result has a list;
                // otherwise it receives a fixed value instead.
                if (ownedPurchases != null) {
                    listener.r(ownedPurchases);
                    return null;
                }
                com.google.android.gms.internal.play_billing.x_2 emptyMarker = com.google.android.gms.internal.play_billing.A_2.E;
                listener.r(com.google.android.gms.internal.play_billing.O_2.H);
                return null;
            default:
                // Any type above 6 returns the click signals for the string argument.
                return ((ClickSignalProvider) this.receiver).getClickSignals((String) this.argument);
        }
    }
}
