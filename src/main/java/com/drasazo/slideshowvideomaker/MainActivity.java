/*
 * Runs the app's home screen: it sets the movie save folder, builds the themed layout and side
 * menu, loads banner and interstitial ads, and reads the subscription state from Play Billing.
 * Each of the three menu tiles first passes a storage-permission request and then opens a dialog.
 * The first tile clears the cache folders and picks photos. It then builds a list of
 * blurred-background entries with thumbnails and hands that list to the slideshow editor. The
 * interstitial counter is shared by the menu button, the permission requests and the editor's
 * success callback. The showOpenAds flag is set in onStop, cleared by activity results, and read
 * in onResume to decide on an app-open ad.
 */
package com.drasazo.slideshowvideomaker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.drasazo.slideshowvideomaker.databinding.ActivityMainBinding;
import com.drasazo.slideshowvideomaker.dialog.DialogEditSlideshow;
import com.drasazo.slideshowvideomaker.dialog.DialogSettings;
import com.drasazo.slideshowvideomaker.dialog.DialogSubscription;
import com.drasazo.slideshowvideomaker.helper.MethodHelper;
import com.drasazo.slideshowvideomaker.helper.SubscriptionHelper;
import com.drasazo.slideshowvideomaker.model.Image;
import com.drasazo.slideshowvideomaker.util.CacheUtils;
import com.drasazo.slideshowvideomaker.util.PermissionUtils;
import com.drasazo.slideshowvideomaker.variable.FilePathVariables;
import com.drasazo.slideshowvideomaker.variable.VideoVariable;
import com.desasdk.DesaSDK;
import com.desasdk.ads.AdmobAds;
import com.desasdk.ads.callback.OnInterstitialAdLoaded;
import com.desasdk.callback.OnAnyActionListener;
import com.desasdk.callback.OnRequestPermissionsListener;
import com.desasdk.callback.OnUpdateUIListener;
import com.desasdk.callback.picker.OnPhotoPickerListener;
import com.desasdk.controller.AppController;
import com.desasdk.controller.FileController;
import com.desasdk.dialog.DialogLibrary;
import com.desasdk.dialog.picker.DialogPhotoPicker;
import com.desasdk.helper.AnimationHelper;
import com.desasdk.helper.FileHelper;
import com.desasdk.helper.HeaderHelper;
import com.desasdk.helper.ThemeHelper;
import com.desasdk.model.MediaInfo;
import com.desasdk.subscription.controller.SubscriptionController;
import com.desasdk.util.AndroidUtils;
import com.desasdk.util.DialogUtils;
import com.desasdk.util.StringUtils;
import com.desasdk.view.popup.PopupViewFull;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private final Activity activity = this;
    private ActivityMainBinding binding;
    /**
     * Counts showFullAds calls made while ads are enabled and an interstitial is loaded; calls
     * made with no loaded ad do not advance it.
     */
    private int clickCount = 0;
    /**
     * Stays null until the first load callback fires, and is replaced by a fresh load after each
     * show.
     */
    private InterstitialAd inAds;
    private BillingClient billingClient;
    private ImageView ivRight;
    /**
     * Set in onStop and consumed in onResume, so an app-open ad is considered only after the
     * screen was fully hidden.
     */
    private boolean showOpenAds = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragment is handed on: the dialogs take their lists and listeners in their
        // constructors, so none of them can be rebuilt after a configuration change.
        super.onCreate(null);
        // Sets up the screen with portrait orientation before the layout is inflated in initUI.
        DesaSDK.setupScreen(activity, Configuration.ORIENTATION_PORTRAIT);
        // The same Movies/SlideshowVideoMaker path is stored on every version, but API 30 and up
        // go through updateSavedLocation while older versions use setSavedLocation.
        if (AndroidUtils.isAndroid30()) {
            FileController.updateSavedLocation(activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + File.separator + "SlideshowVideoMaker");
        } else {
            FileController.setSavedLocation(activity, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getPath() + File.separator + "SlideshowVideoMaker");
        }
        // Must run first, because initTheme, initListener and the purchase UI all read binding or
        // ivRight, which are only assigned here.
        initUI();
        initTheme();
        initListener();
        initBillingClient();
        // The menu callbacks re-run initTheme, so a theme or colour change made from the side menu
        // repaints this screen without recreating it.
        DesaSDK.initMenu(this, binding.layoutLeft, binding.header, null, new OnUpdateUIListener() {
            @Override
            public void onThemeChanged(int themeApp) {
                initTheme();
            }

            @Override
            public void onColorChanged(int color) {
                initTheme();
            }
        }, null);
        AdmobAds.loadAdmobBanner(activity, binding.adView);
        // The loaded ad is only stored here; the first showFullAds call with an ad present shows
        // it, because clickCount starts at 0.
        AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
            @Override
            public void onAdLoaded(InterstitialAd iad) {
                inAds = iad;
            }
        });
    }

    private void initUI() {
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Keeps the header's right icon so initPurchaseStatusUI can swap it to the filled crown
        // later.
        ivRight = binding.header.findViewById(R.id.iv_right);
        // The left header button opens the drawer and counts toward the interstitial, while the
        // right crown button opens the subscription dialog.
        HeaderHelper.setup(activity, binding.header, R.drawable.ic_menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                binding.drawerLayout.openDrawer(GravityCompat.START);
                showFullAds();
            }
        }, R.drawable.ic_crown, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                DialogSubscription dialogSubscription = new DialogSubscription(MainActivity.this);
                SubscriptionHelper.showDialogSubscription(activity, getSupportFragmentManager(), dialogSubscription);
            }
        });
    }

    /**
     * Repaints the parent background, the menu card and tile 1 with the current theme, and tints
     * tiles 2 and 3 black. It runs at start-up and again on every theme or colour callback.
     */
    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFill(activity, binding.layoutMainMenu, (float) getResources().getDimensionPixelSize(R.dimen.radius_large));
        ThemeHelper.setBackgroundFillColor(activity, binding.layout1, getResources().getDimensionPixelSize(R.dimen.radius_large));
        ThemeHelper.setImageViewBlack(activity, binding.iv2);
        ThemeHelper.setImageViewBlack(activity, binding.iv3);
        ThemeHelper.setTextViewBlack(activity, binding.tv2);
        ThemeHelper.setTextViewBlack(activity, binding.tv3);
    }

    private void initListener() {
        binding.layout1.setOnClickListener(this);
        binding.layout2.setOnClickListener(this);
        binding.layout3.setOnClickListener(this);
    }

    /**
     * Wraps the caller's listener, so the storage permission dialog reports straight back to the
     * tile's action.
     */
    private void requestPermissions(OnRequestPermissionsListener onRequestPermissionsListener) {
        DesaSDK.requestPermissions(activity, getSupportFragmentManager(), StringUtils.getPermissionInfoStorage(activity), true, PermissionUtils.getPermissionStorage(), new OnRequestPermissionsListener() {
            @Override
            public void onAllPermissionGranted(boolean isRequested) {
                onRequestPermissionsListener.onAllPermissionGranted(isRequested);
            }
        });
        // Runs as soon as the request is issued, whether or not the permission is later granted,
        // so every tile tap counts toward the interstitial.
        showFullAds();

    }

    private void showFullAds() {

        if (AppController.enableShowAds(activity)) {
            if (inAds != null) {
                // Show the interstitial on every third call only
                if (clickCount % 3 == 0) {
                    inAds.show(activity);
                    // Starts loading the next interstitial right after showing one; until the
                    // callback fires, inAds still refers to the ad just shown.
                    AdmobAds.loadAdmobInterstitial(activity, new OnInterstitialAdLoaded() {
                        @Override
                        public void onAdLoaded(InterstitialAd iad) {
                            inAds = iad;
                        }
                    });
                }
                // Example: with an ad loaded on every call, the counts 0, 3 and 6 show an ad and
                // the counts 1, 2, 4 and 5 do not.
                clickCount++;
            }

        }
    }

    private void initBillingClient() {
        // The purchase-update listener is empty, so this client is used only to read existing
        // subscriptions at start-up.
        billingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
            }
        }).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    try {
                        // Looks only at subscriptions. The first purchase in the PURCHASED state
                        // decides the result, and only its first product ID is compared.
                        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (billingResult1, list) -> {
                            Purchase completedPurchase = null;
                            for (Purchase purchase : list) {
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                    completedPurchase = purchase;
                                    break;
                                }
                            }
                            if (completedPurchase != null) {
                                // Only one flag is set to true here and the other is left as it
                                // was; both flags are cleared only when no completed purchase
                                // exists.
                                if (completedPurchase.getProducts().get(0).equals("premium_yearly_1")) {
                                    SubscriptionController.setPurchasedYearly(activity, true);
                                } else {
                                    SubscriptionController.setPurchasedMonthly(activity, true);
                                }
                            } else {
                                SubscriptionController.setPurchasedYearly(activity, false);
                                SubscriptionController.setPurchasedMonthly(activity, false);
                            }

                        });
                        // Runs right after the asynchronous query is issued, so it reflects
                        // whatever SubscriptionController holds at that moment.
                        initPurchaseStatusUI();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public void initPurchaseStatusUI() {
        // Posted to the UI thread because it is reached from the billing setup callback and
        // touches views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only switches toward the premium look: the filled crown is set and the banner
                // hidden, and nothing here restores them when not purchased.
                if (SubscriptionController.isPurchased(activity)) {
                    ivRight.setImageResource(R.drawable.ic_crown_fill);
                    if (binding.adView.getVisibility() == View.VISIBLE) {
                        binding.adView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every attached fragment, so dialogs that launched activities
        // receive their results through this activity.
        List<Fragment> fms = getSupportFragmentManager().getFragments();
        for (Fragment fm : fms) {
            if (fm != null) {
                fm.onActivityResult(requestCode, resultCode, data);
                // Android delivers activity results before onResume, so clearing the flag here
                // stops an app-open ad after returning from a launched activity such as a picker.
                showOpenAds = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        switch (v.getId()) {
            case R.id.layout_1:
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isRequested) {
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogPhotoPicker.class.getSimpleName())) {
                            // Empties the image, video and music cache folders and recreates them,
                            // along with the save folder, so each new slideshow starts from empty
                            // caches.
                            FileHelper.deleteFile(new File(CacheUtils.getPathImageParent(activity)));
                            FileHelper.deleteFile(new File(CacheUtils.getPathVideoParent(activity)));
                            FileHelper.deleteFile(new File(CacheUtils.getPathMusicParent(activity)));
                            FileHelper.createFolder(new File(CacheUtils.getPathImageParent(activity)));
                            FileHelper.createFolder(new File(CacheUtils.getPathMusicParent(activity)));
                            FileHelper.createFolder(new File(CacheUtils.getPathVideoParent(activity)));
                            FileHelper.createFolder(new File(FileController.getSavedLocation(activity)));
                            DialogPhotoPicker dialogPhotoPicker = new DialogPhotoPicker(new OnPhotoPickerListener() {
                                @Override
                                public void onSuccessful(MediaInfo mediaInfo) {

                                }

                                @Override
                                public void onSuccessful(ArrayList<MediaInfo> arrMediaInfo) {
                                    // The full-screen popup shows progress until onDoneLoadImage
                                    // dismisses it and opens the editor.
                                    PopupViewFull popup = new PopupViewFull(activity);
                                    popup.setMessage(getString(R.string.processing));
                                    popup.show();
                                    popup.updateProgressBar(0);
                                    // Resets the shared video and file-path state before the new
                                    // list is built.
                                    VideoVariable.reset();
                                    FilePathVariables.reset();
                                    List<Image> newPathList = new ArrayList<>();
                                    // A one-element array, because the anonymous onProgress class
                                    // can only capture effectively final locals yet must add to
                                    // the total.
                                    float[] percent = {0};

                                    MethodHelper.OnDoneLoadImage onDoneLoadImage = new MethodHelper.OnDoneLoadImage() {
                                        @Override
                                        public void onDoneLoadImage() {
                                            // Hands newPathList to the editor together with
                                            // onAnyActionListener, so a successful edit counts
                                            // toward the interstitial.
                                            popup.dismiss();
                                            String tag = DialogEditSlideshow.class.getSimpleName();
                                            new DialogEditSlideshow(newPathList, onAnyActionListener).show(getSupportFragmentManager(), tag);
                                        }
                                    };
                                    MethodHelper.OnProgress onProgress = new MethodHelper.OnProgress() {

                                        @Override
                                        public void onProgress(int position) {
                                            // Each call makes new cache file names from the
                                            // current time, then asks MethodHelper to process the
                                            // photo at the given position. It passes itself as the
                                            // progress listener, so further progress comes back
                                            // through this same method.
                                            String imgThumbnail = CacheUtils.getPathImageThumbnail(activity, "thumbnail_" + System.currentTimeMillis() + ".jpg");
                                            String imgBlur = CacheUtils.getPathImageBlur(activity, "imgBlur_" + System.currentTimeMillis());
                                            // Example: with 4 photos each call adds 25, so the bar
                                            // reads 25, 50, 75 and then 100.
                                            percent[0] += (float) 100 / arrMediaInfo.size();
                                            MethodHelper.getBlurBitmap(activity, arrMediaInfo.get(position).getFile().getAbsolutePath(), arrMediaInfo.size(), imgBlur, imgThumbnail, this, onDoneLoadImage);
                                            // The progress bar is updated on the main thread,
                                            // whatever thread calls onProgress.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    popup.updateProgressBar((int) percent[0]);
                                                }
                                            });

                                            // The last photo gets 0 in the final Image argument
                                            // instead of 2000. Every photo entry is followed by an
                                            // empty Image, so photos and empty entries alternate
                                            // in the list.
                                            if (position == arrMediaInfo.size() - 1) {
                                                newPathList.add(new Image(imgBlur, arrMediaInfo.get(position).getFile().getPath(), imgThumbnail, 3000, 0));
                                                newPathList.add(new Image("", "", "", 0, 0));
                                            } else {
                                                newPathList.add(new Image(imgBlur, arrMediaInfo.get(position).getFile().getPath(), imgThumbnail, 3000, 2000));
                                                newPathList.add(new Image("", "", "", 0, 0));
                                            }
                                        }

                                    };
                                    String imgThumbnail = CacheUtils.getPathImageThumbnail(activity, "thumbnail_" + System.currentTimeMillis() + ".jpg");
                                    String imgBlur = CacheUtils.getPathImageBlur(activity, "imgBlur_" + System.currentTimeMillis());
                                    // Starts the chain with photo 0 before any onProgress call.
                                    // The list then begins with an empty entry, photo 0 and
                                    // another empty entry.
                                    MethodHelper.getBlurBitmap(activity, arrMediaInfo.get(0).getFile().getAbsolutePath(), arrMediaInfo.size(), imgBlur, imgThumbnail, onProgress, onDoneLoadImage);
                                    newPathList.add(new Image("", "", "", 0, 0));
                                    newPathList.add(new Image(imgBlur, arrMediaInfo.get(0).getFile().getPath(), imgThumbnail, 3000, 2000));
                                    newPathList.add(new Image("", "", "", 0, 0));
                                }
                            });
                            // The picker accepts between 2 and 1000 photos.
                            dialogPhotoPicker.setMinMax(2, 1000);
                            dialogPhotoPicker.show(getSupportFragmentManager(), DialogPhotoPicker.class.getSimpleName());

                        }
                    }
                });
                break;
            case R.id.layout_2:
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isRequested) {
                        // The dialog is created only when DialogUtils.enableShowDialogFragment
                        // allows it for the class-name tag, which is the same tag used in show.
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogLibrary.class.getSimpleName())) {
                            DialogLibrary dialogLibrary = new DialogLibrary();
                            dialogLibrary.show(getSupportFragmentManager(), DialogLibrary.class.getSimpleName());
                        }
                    }
                });

                break;
            case R.id.layout_3:
                requestPermissions(new OnRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionGranted(boolean isRequested) {
                        // Follows the same tag check as the library tile, and also opens only
                        // after the storage permission step.
                        if (DialogUtils.enableShowDialogFragment(getSupportFragmentManager(), DialogSettings.class.getSimpleName())) {
                            DialogSettings dialogSetting = new DialogSettings();
                            dialogSetting.show(getSupportFragmentManager(), DialogSettings.class.getSimpleName());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Built when the activity is created, so it already exists when the photo-picker callback
     * passes it to DialogEditSlideshow.
     */
    private final OnAnyActionListener onAnyActionListener = new OnAnyActionListener() {
        @Override
        public void onSuccessful() {
            showFullAds();
        }

        @Override
        public void onFailure() {

        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is closed does it go to the SDK's
        // exit confirmation.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            DesaSDK.confirmExit(activity);
        }

    }

    @Override
    public void onResume() {
        // Shows an app-open ad only when ads are enabled and the flag was set by onStop. The flag
        // is cleared before showing, so one return from the background gives at most one ad.
        if (AppController.enableShowAds(activity)) {
            if (showOpenAds) {
                showOpenAds = false;
                Application application = getApplication();
                // The ad is shown through MyApplication, so any other Application type returns
                // here without trying.
                if (!(application instanceof MyApplication)) {
                    return;
                }
                ((MyApplication) application).showAdIfAvailable(this, new MyApplication.OnShowAdCompleteListener() {
                    @Override
                    public void onShowAdComplete() {
                    }
                });
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Marks that the screen left the foreground, so the next onResume may show an app-open ad
        // unless onActivityResult clears the flag first.
        showOpenAds = true;
        super.onStop();
    }
}
