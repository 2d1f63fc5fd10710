/*
 * Drives the subscription dialog that the home screen's crown icon opens, under a billing setup
 * where no real prices arrive. The helper opens the dialog and waits for the monthly price text to
 * be filled, so each test starts only after the dialog has its price answer. One test checks the
 * placeholder prices, then hands a purchase straight to onPurchasesUpdated and checks that neither
 * plan flag gets set. The other clicks each plan and checks that the two backgrounds swap.
 */
package com.drasazo.slideshowvideomaker.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.desasdk.subscription.controller.SubscriptionController;
import com.drasazo.slideshowvideomaker.AppTest;
import com.drasazo.slideshowvideomaker.R;

import org.junit.Test;

import java.util.Collections;

/** The subscription screen with billing unavailable, unverified purchases and the plan choice. */
public class DialogSubscriptionTest extends AppTest {
    /**
     * Waits on non-empty price text rather than on the dialog showing, because the prices are
     * filled in after the dialog appears and reading them earlier would see empty text.
     */
    private Dialog openPlans() throws Exception {
        activity.findViewById(R.id.iv_right).performClick();
        idle();
        Dialog dialog = fragment(DialogSubscription.class).getDialog();
        TextView monthPrice = dialog.findViewById(R.id.tv_1_month_price);
        waitFor(() -> monthPrice.getText().length() > 0);
        return dialog;
    }

    @Test
    public void unpaidAnswerShowsUnknownPricesAndGrantsNoUnverifiedPurchase() throws Exception {
        Dialog dialog = openPlans();
        // With no real price, every price field holds the unknown string and the yearly saving
        // label is hidden.
        String unknown = activity.getString(R.string.unknown);
        assertEquals(unknown, ((TextView) dialog.findViewById(R.id.tv_1_month_price)).getText().toString());
        assertEquals(unknown, ((TextView) dialog.findViewById(R.id.tv_1_year_price_now)).getText().toString());
        assertEquals(unknown, ((TextView) dialog.findViewById(R.id.tv_1_year_price_original)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_1_year_save).getVisibility());

        // A yearly-product purchase with purchaseState 0 and acknowledged true, paired with the
        // signature "sig" below; the test expects it to grant nothing.
        String json = "{\"orderId\":\"GPA.1\",\"packageName\":\"" + activity.getPackageName()
                + "\",\"productId\":\"premium_yearly_1\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":true}";
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Feeds the purchase to the dialog's listener with an OK result, the same path the billing
        // library's callback takes.
        fragment(DialogSubscription.class).onPurchasesUpdated(ok, Collections.singletonList(new Purchase(json, "sig")));
        idle();
        // Both plan flags stay false and the buy button stays visible, so the dialog did not
        // accept this purchase.
        assertFalse(SubscriptionController.isPurchasedYearly(activity));
        assertFalse(SubscriptionController.isPurchasedMonthly(activity));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_buy_now).getVisibility());
    }

    @Test
    public void choosingAPlanSelectsItsBackground() throws Exception {
        Dialog dialog = openPlans();
        View monthly = dialog.findViewById(R.id.layout_monthly);
        View yearly = dialog.findViewById(R.id.layout_yearly);
        // Yearly starts selected, so its drawable is taken as the selected background and
        // monthly's as the unselected one. assertSame checks that the very same drawable objects
        // move between the two views.
        Object selected = yearly.getBackground();
        Object unselected = monthly.getBackground();
        assertNotSame(selected, unselected);
        monthly.performClick();
        assertSame(selected, monthly.getBackground());
        assertSame(unselected, yearly.getBackground());
        // Clicking yearly again restores the starting state, so selection switches both ways.
        yearly.performClick();
        assertSame(selected, yearly.getBackground());
        assertSame(unselected, monthly.getBackground());
    }
}
