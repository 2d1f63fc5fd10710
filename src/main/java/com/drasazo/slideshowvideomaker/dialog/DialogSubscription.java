/*
 * Shows the premium subscription screen as a dialog, loads live monthly and yearly prices from
 * Google Play Billing, and lets the user buy one of two subscription products. onCreateDialog
 * builds the view and then runs the setup steps in order: box sizing and border drawables,
 * theming, price loading through a BillingClient whose purchase listener is this fragment, click
 * wiring, and the owned-state display. Tapping a package box stores its product id in skuItemId,
 * and Buy Now reconnects, queries that product and launches the billing flow. Results come back
 * through onPurchasesUpdated to handlePurchase, which verifies and acknowledges each purchase,
 * records it in SubscriptionController, and refreshes both the activity and this dialog.
 * Dismissing the dialog ends the billing connection.
 */
package com.drasazo.slideshowvideomaker.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.drasazo.slideshowvideomaker.MainActivity;
import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.databinding.DialogSubscriptionBinding;
import com.drasazo.slideshowvideomaker.helper.SubscriptionHelper;
import com.desasdk.controller.AppController;
import com.desasdk.helper.AlphaHelper;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.helper.ToastHelper;
import com.desasdk.helper.photo.PhotoLoadHelper;
import com.desasdk.subscription.controller.SubscriptionController;
import com.desasdk.util.ColorUtils;
import com.desasdk.util.DPIUtils;
import com.desasdk.util.DateTimeUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.ScreenUtils;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public class DialogSubscription extends DialogFragment implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Host activity, used as context for every helper, for runOnUiThread and to launch the billing
     * flow; it is also told to redraw through initPurchaseStatusUI after each entitlement change.
     */
    private final MainActivity activity;

    /**
     * Created in onCreateDialog; every other method reads views through it, so none of them may
     * run before onCreateDialog.
     */
    private DialogSubscriptionBinding binding;

    /**
     * Built in initData with this fragment as its purchase listener, connected again by each
     * subscribe call, and ended in onDismiss.
     */
    private BillingClient billingClient;

    /**
     * Border for an unselected package box, a 2dp stroke in the theme border color; the selected
     * border below uses the app main color. onClick and initPurchaseUI swap the two between the
     * monthly and yearly boxes.
     */
    private GradientDrawable selectBackground;
    private GradientDrawable selectedBackground;

    /**
     * Product id that Buy Now purchases. It starts as the yearly product, which matches the yearly
     * box being highlighted when nothing is owned.
     */
    private String skuItemId = "premium_yearly_1";

    /**
     * Filled by the price query. The currency code is taken only from the monthly product and
     * prefixes the crossed-out yearly price.
     */
    private String priceCurrencyCode = "";
    private String formattedPriceMonth = "";
    private String formattedPriceYearly = "";

    /**
     * Prices in micros, millionths of a currency unit as Play Billing reports them, so 4.99
     * arrives as 4990000. Each stays 0 if its product is not returned.
     */
    private long priceAmountMicrosMonthly = 0;
    private long priceAmountMicrosYearly = 0;


    public DialogSubscription(MainActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.getNewDialog(activity);

        binding = DialogSubscriptionBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        // The dialog is shown before the setup steps. initUI has to run before initPurchaseUI and
        // before any click, because both set the background drawables that initUI creates.
        dialog.show();

        initUI();
        initTheme();
        initData();
        initListener();
        initPurchaseUI();

        return dialog;
    }

    private void initUI() {
        // The back arrow dismisses the dialog, which reaches onDismiss and ends the billing
        // connection.
        HeaderHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, view -> {
            AnimationHelper.setAnimationClick(view);
            dismiss();
        }, getString(R.string.premium_version));

        //  set width, height layout package menu
        int widthLayoutSubscriptionPackage = ScreenUtils.getScreenWidth(activity)
                - getResources().getDimensionPixelSize(R.dimen.padding_main_menu) * 2
                - getResources().getDimensionPixelSize(R.dimen.margin_normal);
        // Each package box gets a height of half the computed width. For example, a 1080 px screen
        // with 40 px padding and a 20 px margin gives 1080 - 80 - 20 = 980, so each box is 490 px
        // tall.
        int heightPackage = widthLayoutSubscriptionPackage / 2;
        binding.layoutMonthly.getLayoutParams().height = heightPackage;
        binding.layoutYearly.getLayoutParams().height = heightPackage;

        // The layout params were changed in place, so a new layout pass is requested for the new
        // height to apply.
        binding.layoutMonthly.requestLayout();
        binding.layoutYearly.requestLayout();

        selectBackground = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.bg_subscription_package, null);
        selectedBackground = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.bg_subscription_package, null);

        // The unselected stroke color follows the light or dark theme. The selected stroke always
        // uses the app main color.
        selectBackground.setStroke(DPIUtils.dpToPx(activity, 2f), AppController.isLightTheme(activity) ?
                ColorUtils.getColor(activity, R.color.border) : ColorUtils.getColor(activity, R.color.border_dark));
        selectedBackground.setStroke(DPIUtils.dpToPx(activity, 2f), AppController.getAppMainColor(activity));
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFill(activity, binding.layoutSubscriptionInfo);

        ThemeHelper.setTextViewColor(activity, binding.tv1YearSave);

        ThemeHelper.setTextViewBlack(activity, binding.tvMonthly);
        ThemeHelper.setTextViewBlack(activity, binding.tvYearly);

        ThemeHelper.setTextViewBlack(activity, binding.tvBilledMonthly);
        ThemeHelper.setTextViewBlack(activity, binding.tvBilledYearly);

        ThemeHelper.setTextViewBlack(activity, binding.tvMonthlyPurchased);
        ThemeHelper.setTextViewBlack(activity, binding.tvYearlyPurchased);

        ThemeHelper.setTextViewGray(activity, binding.tv1YearPriceOriginal);
        ThemeHelper.setTextViewGray(activity, binding.tvMonthlyPurchasedDate);
        ThemeHelper.setTextViewGray(activity, binding.tvYearlyPurchasedDate);
        ThemeHelper.setTextViewGray(activity, binding.tvSubscriptionsTerms);

        ThemeHelper.setButton(activity, binding.btBuyNow);
    }

    private void initData() {

        // Rotating selling points loaded from a string array. Scrolling is started in onStart and
        // stopped in onStop.
        binding.tvAutoScroll.setTextList(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.subscription_info))));

        PhotoLoadHelper.loadPhoto(activity, R.drawable.no_ads, binding.ivNoAds, false);

        // enablePendingPurchases lets PENDING purchases reach handlePurchase. setListener(this)
        // sends the results of launchBillingFlow to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();


        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The query runs on a fresh single-thread executor. Every view change from its
                    // results goes back through runOnUiThread.
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {

                            // Both subscription ids are requested in one query. The results are
                            // then sorted by billing period, not by id.
                            ImmutableList productList = ImmutableList.of(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("premium_monthly")
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build(),
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("premium_yearly_1")
                                            .setProductType(BillingClient.ProductType.SUBS)
                                            .build());

                            QueryProductDetailsParams queryProductDetailsParams =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(productList)
                                            .build();

                            billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                                    // A null or empty result shows an error toast and the unknown
                                    // placeholders through initDefaultSkuInfo.
                                    if (productDetailsList != null && productDetailsList.size() > 0) {
                                        for (int k = 0; k < productDetailsList.size(); k++) {
                                            // Each product is classified by the ISO 8601 billing
                                            // period of the first pricing phase of its first
                                            // offer: P1M is monthly and P1Y is yearly. Any other
                                            // period is ignored, and a later product with the same
                                            // period overwrites an earlier one.
                                            if (productDetailsList.get(k).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1M")) {
                                                priceCurrencyCode = productDetailsList.get(k).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
                                                formattedPriceMonth = productDetailsList.get(k).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                                priceAmountMicrosMonthly = productDetailsList.get(k).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                            } else if (productDetailsList.get(k).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod().equals("P1Y")) {
                                                formattedPriceYearly = productDetailsList.get(k).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                                priceAmountMicrosYearly = productDetailsList.get(k).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
                                            }
                                        }

                                        // The reference yearly price is twelve monthly payments,
                                        // for example 4990000 × 12 = 59880000 micros, which is
                                        // 59.88.
                                        long priceAmountMicrosYearlyOriginal = priceAmountMicrosMonthly * 12;

                                        try {


                                            // The captured price fields are applied to the views
                                            // on the UI thread.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binding.tv1MonthPrice.setText(formattedPriceMonth);

                                                    float priceYearOriginalFloat = priceAmountMicrosYearlyOriginal / 1000000F;
                                                    // Above 100 units the reference price is cut to a
                                                    // whole number, so 126.5 shows as 126. Otherwise the
                                                    // float is printed as is, for example 59.88.
                                                    if (priceYearOriginalFloat > 100) {
                                                        // Html.fromHtml renders the <s> tag as
                                                        // strikethrough, so the twelve-month total appears
                                                        // crossed out beside the real yearly price.
                                                        binding.tv1YearPriceOriginal.setText(Html.fromHtml("<s>" + priceCurrencyCode + " " + (int) priceYearOriginalFloat + "</s>", Html.FROM_HTML_MODE_COMPACT));
                                                    } else {
                                                        binding.tv1YearPriceOriginal.setText(Html.fromHtml("<s>" + priceCurrencyCode + " " + priceYearOriginalFloat + "</s>", Html.FROM_HTML_MODE_COMPACT));
                                                    }

                                                    binding.tv1YearPriceNow.setText(formattedPriceYearly);

                                                    // The saving is the fraction of the reference price
                                                    // that the yearly plan avoids. With 59.88 and 29.99,
                                                    // (59.88 - 29.99) / 59.88 ≈ 0.499, then 49.9, and
                                                    // the int cast truncates this to a 49% label.
                                                    float value = ((float) priceAmountMicrosYearlyOriginal - priceAmountMicrosYearly) / priceAmountMicrosYearlyOriginal;
                                                    float percentValue = value * 100;
                                                    binding.tv1YearSave.setText(String.format(getString(R.string.save_s), (int) percentValue + "%"));
                                                }
                                            });

                                        }
                                        catch (NumberFormatException e)
                                        {
                                            e.printStackTrace();
                                            // Fallback display: shows only the store-formatted
                                            // prices and hides the savings badge.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    binding.tv1MonthPrice.setText(formattedPriceMonth);
                                                    binding.tv1YearPriceNow.setText(formattedPriceYearly);
                                                    binding.tv1YearSave.setVisibility(View.GONE);
                                                }
                                            });
                                        }

                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastHelper.toastLong(activity, getString(R.string.error) + ": " + getString(R.string.there_are_no_items));
                                                // The query produced no products, so prices show as
                                                // unknown and no savings are shown.
                                                initDefaultSkuInfo();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Billing setup did not return OK. The library's debug message is
                            // shown and the prices fall back to unknown.
                            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
                            initDefaultSkuInfo();
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection only produces a toast here. Prices already shown stay on
                // screen.
                ToastHelper.toastLong(activity, "Service disconnected");
            }
        });

    }

    /**
     * Sets the unknown placeholders for both prices and hides the savings badge. It is reached
     * only from the failure paths in initData.
     */
    private void initDefaultSkuInfo() {
        binding.tv1MonthPrice.setText(getString(R.string.unknown));

        binding.tv1YearPriceOriginal.setText(getString(R.string.unknown));
        binding.tv1YearPriceNow.setText(getString(R.string.unknown));
        binding.tv1YearSave.setVisibility(View.GONE);
    }

    /**
     * Both package boxes and the Buy Now button share onClick, which tells them apart by view id.
     */
    private void initListener() {
        binding.layoutMonthly.setOnClickListener(this);
        binding.layoutYearly.setOnClickListener(this);
        binding.btBuyNow.setOnClickListener(this);
    }

    /**
     * Redraws the boxes from the flags stored in SubscriptionController. It is public and posts to
     * the UI thread, so billing callbacks can call it after an entitlement changes.
     */
    public void initPurchaseUI() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Yearly owned: both boxes are disabled and dimmed and Buy Now is hidden, so
                // nothing more can be bought from this screen.
                if (SubscriptionController.isPurchasedYearly(activity)) {
                    binding.layoutMonthly.setBackground(selectBackground);
                    binding.layoutYearly.setBackground(selectBackground);

                    binding.layoutMonthly.setEnabled(false);
                    binding.layoutYearly.setEnabled(false);

                    binding.btBuyNow.setVisibility(View.GONE);

                    AlphaHelper.setAlpha(binding.layoutMonthly);
                    AlphaHelper.setAlpha(binding.layoutYearly);

                    binding.layoutPurchased.setVisibility(View.VISIBLE);
                    binding.tvYearlyPurchased.setVisibility(View.VISIBLE);
                    binding.tvYearlyPurchasedDate.setText(DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedYearlyTime(activity)));
                    // The monthly purchase date is also listed when a monthly flag is set.
                    // Otherwise the monthly purchased label is hidden.
                    if (SubscriptionController.isPurchasedMonthly(activity)) {
                        binding.tvMonthlyPurchasedDate.setText(DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedMonthlyTime(activity)));
                    } else {
                        binding.tvMonthlyPurchased.setVisibility(View.GONE);
                    }
                } else if (SubscriptionController.isPurchasedMonthly(activity)) {
                    binding.layoutMonthly.setBackground(selectBackground);
                    binding.layoutYearly.setBackground(selectedBackground);

                    binding.layoutMonthly.setEnabled(false);

                    AlphaHelper.setAlpha(binding.layoutMonthly);

                    binding.layoutPurchased.setVisibility(View.VISIBLE);
                    binding.tvMonthlyPurchasedDate.setText(DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedMonthlyTime(activity)));
                    binding.tvYearlyPurchased.setVisibility(View.GONE);
                } else {
                    binding.layoutMonthly.setBackground(selectBackground);
                    binding.layoutYearly.setBackground(selectedBackground);
                }
            }
        });
    }

    /**
     * Starts a connection on each Buy Now tap. Once setup reports back, it queries only the chosen
     * product id and opens a purchase screen for what is returned.
     */
    private void subscribe(String value) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                ImmutableList productList = ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(value)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build());

                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build();

                billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        // One billing flow is launched per returned product. Only one id is
                        // queried, so this is normally a single flow. Each flow uses the first
                        // offer's token.
                        for (ProductDetails productDetails : productDetailsList) {

                            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();

                            ImmutableList productDetailsParamsList =
                                    ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetails)
                                                    // the first offer available for this subscription
                                                    .setOfferToken(offerToken)
                                                    .build()
                                    );

                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build();

                            // The purchase outcome is not returned here. It arrives later in
                            // onPurchasesUpdated through the listener set in initData.
                            billingClient.launchBillingFlow(activity, billingFlowParams);

                        }
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                ToastHelper.toastLong(activity, "Service disconnected");
            }
        });

    }

    /**
     * Handles one purchase by its state. A purchased product is granted, a pending one gets a
     * reminder toast, and an unspecified one has its stored flag cleared.
     */
    private void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // The raw purchase JSON and its signature are checked by SubscriptionHelper. On a
            // false result the purchase is neither acknowledged nor granted.
            boolean isValidSignature = SubscriptionHelper.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature());

            if (!isValidSignature) {
                ToastHelper.toastShort(activity, "Error : invalid Purchase");
                return;
            }

            // An unacknowledged purchase is acknowledged first, and the entitlement is stored only
            // when the acknowledgment returns OK.
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        new AcknowledgePurchaseResponseListener() {
                            @Override
                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    // Grant entitlement to the user.

                                    if (purchase.getProducts().get(0).equals("premium_yearly_1")) {
                                        if (!SubscriptionController.isPurchasedYearly(activity)) {
                                            SubscriptionController.setPurchasedYearly(activity, true);
                                        }
                                    } else {

                                        if (!SubscriptionController.isPurchasedMonthly(activity)) {
                                            // After a monthly grant, Buy Now targets the yearly
                                            // product, which matches initPurchaseUI highlighting
                                            // the yearly box in the monthly-owned state.
                                            skuItemId = "premium_yearly_1";
                                            SubscriptionController.setPurchasedMonthly(activity, true);
                                        }
                                    }
                                    // The activity redraws first, then this dialog, so both
                                    // reflect the new flag.
                                    activity.initPurchaseStatusUI();
                                    initPurchaseUI();
                                }
                            }
                        });
            } else {
                // An already acknowledged purchase is granted straight away, without another
                // acknowledgment call.
                if (purchase.getProducts().get(0).equals("premium_yearly_1")) {
                    if (!SubscriptionController.isPurchasedYearly(activity)) {
                        SubscriptionController.setPurchasedYearly(activity, true);
                    }
                } else {

                    if (!SubscriptionController.isPurchasedMonthly(activity)) {
                        SubscriptionController.setPurchasedMonthly(activity, true);
                    }
                }

                activity.initPurchaseStatusUI();
                initPurchaseUI();
            }

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Tell the user to complete the pending purchase.

            ToastHelper.toastLong(activity, "Purchase is pending. Please complete transaction");

        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {

            // Clears the stored flag for the purchase's product, using the same
            // yearly-or-else-monthly split as the grant paths, and then refreshes both screens.
            if (purchase.getProducts().get(0).equals("premium_yearly_1")) {
                SubscriptionController.setPurchasedYearly(activity, false);
            } else {
                SubscriptionController.setPurchasedMonthly(activity, false);
            }

            activity.initPurchaseStatusUI();
            initPurchaseUI();

        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                   @Nullable List<Purchase> purchases) {

        // Purchases are processed only on OK with a non-null list, each one on its own.
        // ITEM_ALREADY_OWNED is ignored, the listed errors show a toast, and any other code falls
        // through with no action.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The item is already owned; nothing to report.

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            // The requested feature is not supported by the Play Store on the current device.
            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            // Billing is not available on this device.
            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Happens when the user cancels the purchase.
            ToastHelper.toastLong(activity, "Purchase canceled");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.NETWORK_ERROR) {
            // Happens when there is a bad network connection.
            ToastHelper.toastLong(activity, getString(R.string.error_internet));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
            // Happens when there is a developer error in setting up In App Billing.
            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
            // The requested product is not available for purchase.
            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.bt_buy_now) {

            // Buys whichever product id the last box tap stored, which is yearly by default.
            AnimationHelper.setAnimationClick(v);
            subscribe(skuItemId);
            // Disables the button for 500 ms so a quick double tap does not start two connections
            // and two billing flows.
            v.setClickable(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                }
            }, 500);
        } else if (id == R.id.layout_monthly) {
            // Selects the monthly product for the next Buy Now tap and moves the highlight to the
            // monthly box.
            skuItemId = "premium_monthly";

            binding.layoutMonthly.setBackground(selectedBackground);
            binding.layoutYearly.setBackground(selectBackground);

        } else if (id == R.id.layout_yearly) {

            // Selects the yearly product and moves the highlight back to the yearly box.
            skuItemId = "premium_yearly_1";

            binding.layoutMonthly.setBackground(selectBackground);
            binding.layoutYearly.setBackground(selectedBackground);
        }
    }

    @Override
    public void onStart() {
        // The text list scrolls only while the dialog is started and is paused in onStop.
        binding.tvAutoScroll.startAutoScroll();

        super.onStart();
    }

    @Override
    public void onStop() {
        binding.tvAutoScroll.stopAutoScroll();
        super.onStop();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // billingClient is assigned only in initData, so the null check covers a dismiss before it
        // ran. After endConnection this client is not reused, because the fragment is being
        // dismissed.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDismiss(dialog);
    }
}
