/*
 * Checks the in-app purchase flow through AppActivity.OpenSubscriptionStore. It reads the messages
 * sent to the game from log lines and the stored quantity from the game's preferences. Each test
 * launches a fresh activity after JobTest has reset the statics. The billing client's paying flag
 * decides whether a purchase completes.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BillingTest extends JobTest {
    private AppActivity activity;
    private SharedPreferences game;

    @Before
    public void launch() throws Exception {
        activity = Start.launch();
        game = activity.getSharedPreferences(Cocos2dxHelper.PREFS_NAME, 0);
    }

    @Test
    public void anUnpaidPurchaseIsCancelledAndNothingSaved() {
        // JobTest switches paying off, so this purchase is cancelled and nothing is stored.
        AppActivity.OpenSubscriptionStore("YESgems");
        assertEquals(List.of("InAppPurchased purchaseCancled"), Start.gameReceived());
        assertFalse(game.contains("InAppQuantity"));
    }

    @Test
    public void aPaidPurchaseSucceedsOnceIsAcknowledgedAndSaved() {
        BillingClient.setTestUserPays(true);
        AppActivity.OpenSubscriptionStore("YESnoads");
        assertEquals(List.of("InAppPurchased YESnoads", "InAppPurchased purchaseSucceed"), Start.gameReceived());
        // One successful purchase stores a quantity of 1.
        assertEquals(1, game.getInt("InAppQuantity", 0));
        List<Purchase> owned = new ArrayList<>();
        // Queries the owned in-app purchases. The assertion that follows relies on the callback
        // having run by then.
        BillingClient.newBuilder(activity).build().queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), (result, list) -> owned.addAll(list));
        assertTrue(owned.stream().anyMatch(p -> p.getProducts().contains("noads") && p.isAcknowledged()));

        // "NO" is stripped like "YES": the same product, owned already.
        AppActivity.OpenSubscriptionStore("NOnoads");
        // This is the third message overall, after the two sent by the first purchase.
        assertEquals("InAppPurchased alreadyPurchased", Start.gameReceived().get(2));
    }
}
