/*
 * Binds the views of the dialog_subscription layout, whose root is a LinearLayout, to typed,
 * non-null fields. The inflate overloads build the tree from the layout resource and pass its root
 * to bind. bind looks up each id in a fixed order, casts the root to LinearLayout, and calls the
 * private constructor only when every lookup succeeded. If any view is absent, bind throws a
 * NullPointerException carrying the resource name of the first absent id, so no partly filled
 * binding is ever returned. The views include monthly and yearly groups, each with layouts and
 * TextViews, alongside a Button, an ImageView, a plain View and an AutoScrollTextView.
 */
package com.drasazo.slideshowvideomaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.slideshowvideomaker.R;
import com.drasazo.slideshowvideomaker.view.scrolltext.AutoScrollTextView;

public final class DialogSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btBuyNow;

  /**
   * Typed as plain View, so any view class with id header is accepted and no cast can fail on it.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivNoAds;

  @NonNull
  public final RelativeLayout layoutMonthly;

  @NonNull
  public final LinearLayout layoutMonthlyPurchased;

  /**
   * Holds the root view itself rather than a looked-up child, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final LinearLayout layoutPurchased;

  @NonNull
  public final RelativeLayout layoutSubscriptionInfo;

  @NonNull
  public final RelativeLayout layoutYearly;

  @NonNull
  public final LinearLayout layoutYearlyPurchased;

  @NonNull
  public final TextView tv1MonthPrice;

  @NonNull
  public final TextView tv1YearPriceNow;

  @NonNull
  public final TextView tv1YearPriceOriginal;

  @NonNull
  public final TextView tv1YearSave;

  /**
   * Declared with the project's own AutoScrollTextView type, so the layout must use that class for
   * this id.
   */
  @NonNull
  public final AutoScrollTextView tvAutoScroll;

  @NonNull
  public final TextView tvBilledMonthly;

  @NonNull
  public final TextView tvBilledYearly;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvMonthlyPurchased;

  @NonNull
  public final TextView tvMonthlyPurchasedDate;

  @NonNull
  public final TextView tvSubscriptionsTerms;

  @NonNull
  public final TextView tvYearly;

  @NonNull
  public final TextView tvYearlyPurchased;

  @NonNull
  public final TextView tvYearlyPurchasedDate;

  /**
   * Private so that bind is the only caller, and it calls this only after each lookup returned
   * non-null.
   */
  private DialogSubscriptionBinding(@NonNull LinearLayout rootView, @NonNull Button btBuyNow,
      @NonNull View header, @NonNull ImageView ivNoAds, @NonNull RelativeLayout layoutMonthly,
      @NonNull LinearLayout layoutMonthlyPurchased, @NonNull LinearLayout layoutParent,
      @NonNull LinearLayout layoutPurchased, @NonNull RelativeLayout layoutSubscriptionInfo,
      @NonNull RelativeLayout layoutYearly, @NonNull LinearLayout layoutYearlyPurchased,
      @NonNull TextView tv1MonthPrice, @NonNull TextView tv1YearPriceNow,
      @NonNull TextView tv1YearPriceOriginal, @NonNull TextView tv1YearSave,
      @NonNull AutoScrollTextView tvAutoScroll, @NonNull TextView tvBilledMonthly,
      @NonNull TextView tvBilledYearly, @NonNull TextView tvMonthly,
      @NonNull TextView tvMonthlyPurchased, @NonNull TextView tvMonthlyPurchasedDate,
      @NonNull TextView tvSubscriptionsTerms, @NonNull TextView tvYearly,
      @NonNull TextView tvYearlyPurchased, @NonNull TextView tvYearlyPurchasedDate) {
    this.rootView = rootView;
    this.btBuyNow = btBuyNow;
    this.header = header;
    this.ivNoAds = ivNoAds;
    this.layoutMonthly = layoutMonthly;
    this.layoutMonthlyPurchased = layoutMonthlyPurchased;
    this.layoutParent = layoutParent;
    this.layoutPurchased = layoutPurchased;
    this.layoutSubscriptionInfo = layoutSubscriptionInfo;
    this.layoutYearly = layoutYearly;
    this.layoutYearlyPurchased = layoutYearlyPurchased;
    this.tv1MonthPrice = tv1MonthPrice;
    this.tv1YearPriceNow = tv1YearPriceNow;
    this.tv1YearPriceOriginal = tv1YearPriceOriginal;
    this.tv1YearSave = tv1YearSave;
    this.tvAutoScroll = tvAutoScroll;
    this.tvBilledMonthly = tvBilledMonthly;
    this.tvBilledYearly = tvBilledYearly;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyPurchased = tvMonthlyPurchased;
    this.tvMonthlyPurchasedDate = tvMonthlyPurchasedDate;
    this.tvSubscriptionsTerms = tvSubscriptionsTerms;
    this.tvYearly = tvYearly;
    this.tvYearlyPurchased = tvYearlyPurchased;
    this.tvYearlyPurchasedDate = tvYearlyPurchasedDate;
  }

  /**
   * Returns LinearLayout instead of View, which Java allows for an override, so callers get the
   * root's real type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not turned into layout params
   * until the caller adds it to a container.
   */
  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater only uses parent for layout params;
    // attaching is handled below.
    View root = inflater.inflate(R.layout.dialog_subscription, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a failing bind leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each check that breaks out leaves id set to the view that was missing; the label and the
    // later String share a name without conflict, since Java keeps labels apart from variables.
    missingId: {
      id = R.id.bt_buy_now;
      Button btBuyNow = rootView.findViewById(id);
      if (btBuyNow == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_no_ads;
      ImageView ivNoAds = rootView.findViewById(id);
      if (ivNoAds == null) {
        break missingId;
      }

      // Order decides the error: if both layout_yearly and tv_monthly were missing, the message
      // would name layout_yearly, because it is checked first.
      id = R.id.layout_monthly;
      RelativeLayout layoutMonthly = rootView.findViewById(id);
      if (layoutMonthly == null) {
        break missingId;
      }

      id = R.id.layout_monthly_purchased;
      LinearLayout layoutMonthlyPurchased = rootView.findViewById(id);
      if (layoutMonthlyPurchased == null) {
        break missingId;
      }

      // Unlike the RelativeLayout roots of the other bindings, this root must be a LinearLayout;
      // any other class throws ClassCastException here, before the remaining lookups run.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.layout_purchased;
      LinearLayout layoutPurchased = rootView.findViewById(id);
      if (layoutPurchased == null) {
        break missingId;
      }

      id = R.id.layout_subscription_info;
      RelativeLayout layoutSubscriptionInfo = rootView.findViewById(id);
      if (layoutSubscriptionInfo == null) {
        break missingId;
      }

      id = R.id.layout_yearly;
      RelativeLayout layoutYearly = rootView.findViewById(id);
      if (layoutYearly == null) {
        break missingId;
      }

      id = R.id.layout_yearly_purchased;
      LinearLayout layoutYearlyPurchased = rootView.findViewById(id);
      if (layoutYearlyPurchased == null) {
        break missingId;
      }

      id = R.id.tv_1_month_price;
      TextView tv1MonthPrice = rootView.findViewById(id);
      if (tv1MonthPrice == null) {
        break missingId;
      }

      id = R.id.tv_1_year_price_now;
      TextView tv1YearPriceNow = rootView.findViewById(id);
      if (tv1YearPriceNow == null) {
        break missingId;
      }

      id = R.id.tv_1_year_price_original;
      TextView tv1YearPriceOriginal = rootView.findViewById(id);
      if (tv1YearPriceOriginal == null) {
        break missingId;
      }

      id = R.id.tv_1_year_save;
      TextView tv1YearSave = rootView.findViewById(id);
      if (tv1YearSave == null) {
        break missingId;
      }

      id = R.id.tv_auto_scroll;
      // If the layout used a plain TextView for tv_auto_scroll, this assignment would throw
      // ClassCastException instead of the missing-view error.
      AutoScrollTextView tvAutoScroll = rootView.findViewById(id);
      if (tvAutoScroll == null) {
        break missingId;
      }

      id = R.id.tv_billed_monthly;
      TextView tvBilledMonthly = rootView.findViewById(id);
      if (tvBilledMonthly == null) {
        break missingId;
      }

      id = R.id.tv_billed_yearly;
      TextView tvBilledYearly = rootView.findViewById(id);
      if (tvBilledYearly == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = rootView.findViewById(id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_monthly_purchased;
      TextView tvMonthlyPurchased = rootView.findViewById(id);
      if (tvMonthlyPurchased == null) {
        break missingId;
      }

      id = R.id.tv_monthly_purchased_date;
      TextView tvMonthlyPurchasedDate = rootView.findViewById(id);
      if (tvMonthlyPurchasedDate == null) {
        break missingId;
      }

      id = R.id.tv_subscriptions_terms;
      TextView tvSubscriptionsTerms = rootView.findViewById(id);
      if (tvSubscriptionsTerms == null) {
        break missingId;
      }

      id = R.id.tv_yearly;
      TextView tvYearly = rootView.findViewById(id);
      if (tvYearly == null) {
        break missingId;
      }

      id = R.id.tv_yearly_purchased;
      TextView tvYearlyPurchased = rootView.findViewById(id);
      if (tvYearlyPurchased == null) {
        break missingId;
      }

      id = R.id.tv_yearly_purchased_date;
      TextView tvYearlyPurchasedDate = rootView.findViewById(id);
      if (tvYearlyPurchasedDate == null) {
        break missingId;
      }

      // Every argument here passed its null check, so the @NonNull fields hold; the root is cast
      // again for the private rootView field.
      return new DialogSubscriptionBinding((LinearLayout) rootView, btBuyNow, header, ivNoAds,
          layoutMonthly, layoutMonthlyPurchased, layoutParent, layoutPurchased,
          layoutSubscriptionInfo, layoutYearly, layoutYearlyPurchased, tv1MonthPrice,
          tv1YearPriceNow, tv1YearPriceOriginal, tv1YearSave, tvAutoScroll, tvBilledMonthly,
          tvBilledYearly, tvMonthly, tvMonthlyPurchased, tvMonthlyPurchasedDate, tvSubscriptionsTerms,
          tvYearly, tvYearlyPurchased, tvYearlyPurchasedDate);
    }
    // Reached only via a break, so id is one of the R.id constants above and can be turned into a
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resolved name attached, so the failure identifies
    // the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
