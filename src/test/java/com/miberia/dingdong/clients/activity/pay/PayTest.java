/*
 * Robolectric tests that drive the purchase screens against a test backend, signed in before each
 * test, and check both the screens and the backend's order list. openRecords opens the records
 * screen, runOrderUrl fires an order action URL from it and waits for the outcome, and ordersOf
 * and lastOrder read the backend's orders. Started activities are only recorded, not launched, so
 * each test builds the next screen itself from the recorded Intent. Every wait goes through
 * idleUntil with a condition; toasts are reset first so an earlier toast cannot end a wait.
 */
package com.miberia.dingdong.clients.activity.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.StartTest;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.miberia.dingdong.clients.StartTest.idleUntil;
import static com.miberia.dingdong.clients.StartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order and payment jobs, signed in as the seed's parent 13800000002; WeChat is not installed here. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Base action URL for making an order; tests append producttype and productid, or leave them
     * off to get the server's refusal.
     */
    private static final String ORDER_URL = "tiandilixin://action?type=purchase&subtype=order&operation=generatingorder";
    private static final String RECORDS_URL = "tiandilixin://action?type=purchase&subtype=order&operation=orderlibrary";

    @BeforeClass
    public static void useBackend() {
        StartTest.useBackend();
    }

    @Before
    public void bindPlayerAndLogIn() {
        // Each test binds the player and logs in again, so every test starts from a signed-in
        // state.
        new StartTest().bindPlayer();
        logIn("13800000002", "p123456");
    }


    /** The purchase records screen, opened through its action URL. */
    private static PayRecordActivity openRecords() {
        // Resolves the action URL to an Intent, which Robolectric then builds and runs through
        // create, start and resume with setup().
        Intent intent = UrlUtil.handelUrl(BaseApplication.getInstance(), RECORDS_URL, false);
        // Cleared before the screen starts, so only a toast raised by this load can end the wait
        // below.
        ShadowToast.reset();
        PayRecordActivity records = Robolectric.buildActivity(PayRecordActivity.class, intent).setup().get();
        // the first page has come when it shows the user's orders, or the toast that there are none
        android.support.v7.widget.RecyclerView rv = records.findViewById(R.id.pay_record_rv);
        // If the user has no orders, the screen can only finish with a toast; otherwise it has
        // loaded once the adapter holds at least one row.
        idleUntil(() -> ordersOf("10002") == 0 ? ShadowToast.getTextOfLatestToast() != null : rv.getAdapter().getItemCount() > 0);
        return records;
    }

    /**
     * Counts the backend's orders for one userid; for example, with three orders of which two
     * carry "10002", it returns 2.
     */
    private static int ordersOf(String userid) {
        int n = 0;
        for (Object o : BackendServer.state().list("orders")) {
            if (userid.equals(((JSONObject) o).getString("userid"))) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject lastOrder() {
        // Takes the newest entry of the backend list and assumes the list is not empty; the tests
        // edit the returned object in place and then expect the server to answer with those edits.
        return BackendServer.state().list("orders").getJSONObject(BackendServer.state().list("orders").size() - 1);
    }

    /** Runs an action URL from the screen and waits until its loading dialog is gone. */
    private static void runOrderUrl(PayRecordActivity from, String url) {
        // Reset so that the wait below ends on a toast from this request, not on one left over.
        ShadowToast.reset();
        UrlUtil.handelUrl(from, url, true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull("no loading dialog", loading);
        assertTrue(loading.isShowing());
        // Both outcomes end with the dialog closed and a toast: an error message on refusal, or
        // the WeChat-not-installed message after a successful order.
        idleUntil(() -> !loading.isShowing() && ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void anActionUrlMakesAnOrderAndGoesToPay() {
        PayRecordActivity records = openRecords();
        // Counting before and after checks that exactly one order was added for this user.
        int before = ordersOf("10002");
        runOrderUrl(records, ORDER_URL + "&producttype=1&productid=501");

        assertEquals(before + 1, ordersOf("10002"));
        JSONObject order = lastOrder();
        assertEquals("501", order.getString("productid"));
        // The new order is unpaid; in these tests 101 is later set for paid and 102 comes back
        // after cancelling.
        assertEquals(100, order.getIntValue("status"));
        // The app keeps the new order's number in the order_num preference, which must match the
        // backend's record.
        assertEquals(order.getString("ordernumber"),
                BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "order_num"));
        // the payment went to WeChat, which isn't installed: the order stays unpaid and the user is told
        assertEquals("无法打开微信支付，请确认已安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedOrderClosesTheDialogAndSaysWhy() {
        PayRecordActivity records = openRecords();
        // Counts all orders, not only this user's, so neither refused request may add any.
        int before = BackendServer.state().list("orders").size();
        runOrderUrl(records, ORDER_URL + "&producttype=1&productid=999");
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
        // No producttype or productid at all, which the server refuses by naming the missing
        // parameter.
        runOrderUrl(records, ORDER_URL);
        assertEquals("缺少参数 producttype", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendServer.state().list("orders").size());
    }

    /** The text of the view with this id, in the activity. */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theRecordsListTheOrderAndItsDetailPaysOrCancelsIt() {
        PayRecordActivity maker = openRecords();
        runOrderUrl(maker, ORDER_URL + "&producttype=2&productid=601");
        String orderid = lastOrder().getString("orderid");

        // A second records screen is opened so that its first page is loaded after the new order
        // exists.
        PayRecordActivity records = openRecords();
        android.support.v7.widget.RecyclerView rv = records.findViewById(R.id.pay_record_rv);
        idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // Measure and layout give the RecyclerView a size so it creates row views; without them
        // getChildAt(0) would have no row to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getChildAt(0);
        assertEquals("直播课：绘本阅读", ((TextView) row.findViewById(R.id.pay_record_item_name_tv)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.pay_record_item_status_tv)).getText().toString());
        row.performClick();
        // The click only records the started Intent, so the detail screen is built from it by
        // hand, with the order id taken from the backend.
        Intent detailIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(PayOrderDetialActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(orderid, detailIntent.getStringExtra("orderid"));

        PayOrderDetialActivity detail = Robolectric.buildActivity(PayOrderDetialActivity.class, detailIntent).setup().get();
        // The price text stays empty until the detail has loaded from the server.
        idleUntil(() -> !text(detail, R.id.pay_order_under_pay_price_tv).isEmpty());
        assertEquals("29.90", text(detail, R.id.pay_order_under_pay_price_tv));
        assertEquals("待支付", text(detail, R.id.pay_order_under_pay_state_tv));

        // pay: the order's prepay goes to WeChat, which isn't installed here
        ShadowToast.reset();
        detail.findViewById(R.id.pay_order_detial_under_pay_btn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无法打开微信支付，请确认已安装微信", ShadowToast.getTextOfLatestToast());
        // An order was just made, so this expects the last order's number in the preference; the
        // null branch only applies if the list were empty.
        assertEquals(BackendServer.state().list("orders").size() > 0 ? lastOrder().getString("ordernumber") : null,
                BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.getInstance(), "order_num"));
        // The failed WeChat hand-off leaves the order unpaid on the server.
        assertEquals(100, lastOrder().getIntValue("status"));

        // cancel from the menu: the server cancels it and the reloaded detail says so
        shadowOf(detail).clickMenuItem(R.id.menu_confim);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.miberia.dingdong.module_common.view.dialog.OneBtnDialog);
        assertEquals(102, lastOrder().getIntValue("status"));
        ShadowDialog.getLatestDialog().findViewById(R.id.my_dialog_one_btn_okbtn).performClick();
        idleUntil(() -> !text(detail, R.id.pay_order_detial_state_tv).isEmpty());
        assertEquals("已取消", text(detail, R.id.pay_order_detial_state_tv));
        assertEquals(lastOrder().getString("ordernumber"), text(detail, R.id.pay_order_detial_num_tv));
        // A cancelled order hides the pay time row, while the paid case below shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.pay_order_detial_paytime_root).getVisibility());
    }

    @Test
    public void aPaidOrderShowsItsPaymentAndCannotBeCancelled() {
        PayRecordActivity maker = openRecords();
        runOrderUrl(maker, ORDER_URL + "&producttype=1&productid=501");
        JSONObject order = lastOrder();
        // the billing host is not here: the test alone marks the order paid
        order.put("status", 101);
        order.put("paymethod", "微信支付");
        order.put("paytime", "2026-12-18 10:00:00");

        Intent intent = UrlUtil.handelUrl(BaseApplication.getInstance(),
                "tiandilixin://action?type=purchase&subtype=order&operation=orderdetail&orderid=" + order.getString("orderid"), false);
        // Built straight from the orderdetail action URL, not from the records list.
        PayOrderDetialActivity detail = Robolectric.buildActivity(PayOrderDetialActivity.class, intent).setup().get();
        idleUntil(() -> !text(detail, R.id.pay_order_detial_state_tv).isEmpty());
        assertEquals("已支付", text(detail, R.id.pay_order_detial_state_tv));
        assertEquals("微信支付", text(detail, R.id.pay_order_detial_paymethod_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_order_detial_paytime_root).getVisibility());
        // A paid order hides the pay button's container, so it offers no pay or cancel action.
        assertEquals(View.GONE, detail.findViewById(R.id.pay_order_detial_under_pay_btn_root).getVisibility());
    }

    /** WeChat's pay answer reaches its callback screen, which opens the result page; "check order" opens the order. */
    @Test
    public void thePayAnswerOpensTheResultPageWithTheOrderFromTheServer() {
        PayRecordActivity maker = openRecords();
        runOrderUrl(maker, ORDER_URL + "&producttype=1&productid=501");
        JSONObject order = lastOrder();
        // the billing host is not here: the test alone marks the order paid and hands WeChat's answer over
        order.put("status", 101);
        // The WeChat callback screen is built directly and given a PayResp by hand; errCode 0 is
        // the SDK's success code.
        com.miberia.dingdong.clients.wxapi.WXPayEntryActivity entry =
                Robolectric.buildActivity(com.miberia.dingdong.clients.wxapi.WXPayEntryActivity.class).setup().get();
        com.tencent.mm.opensdk.modelpay.PayResp answer = new com.tencent.mm.opensdk.modelpay.PayResp();
        answer.errCode = 0;
        entry.onResp(answer);
        // On that answer the callback screen finishes itself and starts the result page.
        assertTrue(entry.isFinishing());
        Intent resultIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), resultIntent.getComponent().getClassName());

        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, resultIntent).setup().get();
        // The price text fills in only after the result page has loaded the order from the server.
        idleUntil(() -> text(result, R.id.pay_result_price_tv).contains("198.00"));
        result.findViewById(R.id.pay_result_check_order_detial_btn).performClick();
        Intent detailIntent = shadowOf(result).getNextStartedActivity();
        PayOrderDetialActivity detail = Robolectric.buildActivity(PayOrderDetialActivity.class, detailIntent).setup().get();
        idleUntil(() -> !text(detail, R.id.pay_order_detial_state_tv).isEmpty());
        assertEquals("已支付", text(detail, R.id.pay_order_detial_state_tv));
        assertEquals(order.getString("ordernumber"), text(detail, R.id.pay_order_detial_num_tv));
    }

    @Test
    public void anotherUsersOrderOrAPaidOrderIsRefused() {
        PayRecordActivity maker = openRecords();
        runOrderUrl(maker, ORDER_URL + "&producttype=1&productid=501");
        JSONObject order = lastOrder();
        // Marked paid on the backend only, while the detail screen still shows the pay button.
        order.put("status", 101);
        Intent intent = UrlUtil.handelUrl(BaseApplication.getInstance(),
                "tiandilixin://action?type=purchase&subtype=order&operation=orderdetail&orderid=" + order.getString("orderid"), false);
        PayOrderDetialActivity detail = Robolectric.buildActivity(PayOrderDetialActivity.class, intent).setup().get();
        idleUntil(() -> !text(detail, R.id.pay_order_detial_state_tv).isEmpty());
        // a stale pay button (the order was paid meanwhile) gets the server's refusal
        ShadowToast.reset();
        // performClick runs the listener even though the pay button's container is hidden for a
        // paid order.
        detail.findViewById(R.id.pay_order_detial_under_pay_btn).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单已支付，不能再操作", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the backend status unchanged.
        assertEquals(101, order.getIntValue("status"));

        // another user's order is not shown
        order.put("userid", "10001");
        // Reset so that the earlier refusal toast cannot end the next wait.
        ShadowToast.reset();
        PayOrderDetialActivity other = Robolectric.buildActivity(PayOrderDetialActivity.class, intent).setup().get();
        // The wait needs both the loading layout gone and a toast, so the refusal has fully
        // arrived before the checks.
        idleUntil(() -> other.findViewById(R.id.loading_layout).getVisibility() == View.GONE && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The number field stays empty because no order data was filled in.
        assertEquals("", text(other, R.id.pay_order_detial_num_tv));
    }
}
