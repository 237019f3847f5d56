/*
 * Drives the purchase path and the payment records under Robolectric against a server started and
 * logged into before each test. openPay builds PayActivity from the extras that describe one
 * unbought item, alipay confirms payment and returns the intent for PayResultActivity, and
 * openResult builds that screen and waits for the status the server reports. Results leave the
 * result screen as SxPayEvent posts on the default EventBus, which this test instance collects in
 * payEvents between setUp and tearDown. A payment counts as made only once
 * server.billing().markPaid has been called, and refusals are caused by an expired TOKEN
 * preference.
 */
package com.telrolor.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixleto.student.ScreenText;
import com.ixleto.student.StandInServer;
import com.telrolor.R;
import com.telrolor.common.pay.PayActivity;
import com.telrolor.common.pay.PayResultActivity;
import com.telrolor.common.payment.PaymentRecordActivity;
import com.telrolor.common.payment.PaymentRecordDetailActivity;
import com.zenmevan.util.PrefUtils;
import com.zenmevan.widgets.pull_refresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.belmeria.android.pay.bean.OrderItemBean;
import cn.belmeria.android.pay.bean.TradeStatusBean;
import cn.belmeria.android.pay.event.SxPayEvent;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * The same goods id goes into the order extra and into markPaid, so the server marks the item
     * this screen is buying.
     */
    private static final String TF_GOODS = "2018032214";

    private StubServer server;
    /**
     * Asserted as an exact list, so a result posted twice, or none, fails the test.
     */
    private final List<Integer> payEvents = new ArrayList<>();

    /**
     * Registered with the default thread mode, this runs on whatever thread posts the event.
     */
    @Subscribe
    public void onSxPayEvent(SxPayEvent event) {
        payEvents.add(event.getPayResult());
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        StandInServer.logIn();
        // The default bus is shared by the whole process, so the instance registers per test and
        // tearDown removes it; otherwise an earlier test's instance would keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work the click posted to the main looper before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** PayActivity as the TF test's note screen opens it for goods not bought yet. */
    private static PayActivity openPay() throws Exception {
        // A TradeStatusBean left with its default values, together with status 0, is how the note
        // screen hands over goods that were never bought.
        TradeStatusBean unbought = new TradeStatusBean();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("EXTRA_KEY_TRADE_STATUS", 0);
        intent.putExtra("EXTRA_KEY_TRADE_JSON", JSON.toJSONString(Collections.singletonList(new OrderItemBean(TF_GOODS, 1))));
        intent.putExtra("EXTRA_KEY_TRADE_INFO_JSON", JSON.toJSONString(unbought));
        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The product name is filled from the server's answer, so a non-empty name marks the end
        // of loading.
        StandInServer.waitFor(() -> !text(pay, R.id.id_tv_product_name).isEmpty());
        return pay;
    }

    /** Pays with Alipay; gives the start of the result screen that PayActivity asks for. */
    private static Intent alipay(PayActivity pay) throws Exception {
        click(pay, R.id.id_container_pay_way_ali);
        // Confirming with Alipay selected starts the result screen and finishes PayActivity; the
        // start is awaited because it follows a request.
        click(pay, R.id.id_btn_pay_confirm);
        final Intent[] started = new Intent[1];
        StandInServer.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PayResultActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(pay.isFinishing());
        return started[0];
    }

    private static PayResultActivity openResult(Intent intent) throws Exception {
        final PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        // The result text stays empty until the server reports the trade status.
        StandInServer.waitFor(() -> !text(result, R.id.id_tv_pay_result).isEmpty());
        return result;
    }

    @Test
    public void anUnpaidPurchaseShowsTheGoodsAndEndsAsFailed() throws Exception {
        PayActivity pay = openPay();
        System.out.println(ScreenText.of(pay));
        assertEquals("大学专业潜力测评", text(pay, R.id.id_tv_product_name));
        assertEquals("¥ 39.9 元", text(pay, R.id.id_tv_price_bottom));

        // WeChat Pay is refused with a toast and leaves the screen open, which is why Alipay can
        // still be used on it below.
        click(pay, R.id.id_container_pay_way_wx);
        click(pay, R.id.id_btn_pay_confirm);
        assertEquals("微信支付暂不支持。", ShadowToast.getTextOfLatestToast());

        PayResultActivity result = openResult(alipay(pay));
        System.out.println(ScreenText.of(result));
        // The server has no payment for the goods, so the result is failed and the button offers
        // to pay again.
        assertEquals("支付失败", text(result, R.id.id_tv_pay_result));
        assertEquals("重新支付", text(result, R.id.id_btn_pay_result));
        // The button posts exactly one RESULT_PAY_FAILED and closes the result screen.
        click(result, R.id.id_btn_pay_result);
        assertEquals(Collections.singletonList(SxPayEvent.RESULT_PAY_FAILED), payEvents);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aTradeTheBillingServerHoldsPaidEndsAsPaid() throws Exception {
        Intent handedOver = alipay(openPay());
        // Alipay's notice of payment reaches the billing server before the result screen asks.
        server.billing().markPaid("stu1", TF_GOODS);
        PayResultActivity result = openResult(handedOver);
        assertEquals("支付成功", text(result, R.id.id_tv_pay_result));
        assertEquals("开始测评", text(result, R.id.id_btn_pay_result));
        click(result, R.id.id_btn_pay_result);
        assertEquals(Collections.singletonList(SxPayEvent.RESULT_PAY_SUCCESS), payEvents);
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndClearsTheLoading() throws Exception {
        PayActivity pay = openPay();
        // Expiring the token makes the server refuse the order request.
        PrefUtils.putString(pay, "TOKEN", "expired");
        click(pay, R.id.id_btn_pay_confirm);
        StandInServer.waitFor(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading one; after the refusal it is hidden, the confirm button
        // is enabled again and no screen was started.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        assertTrue(pay.findViewById(R.id.id_btn_pay_confirm).isEnabled());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theRecordsListTheUsersBillsAndAReceiptGoesToAnEmailAddress() throws Exception {
        // The Alipay order adds a bill, so the records show 3 rows where the last test, with no
        // order, shows 2.
        alipay(openPay());
        final PaymentRecordActivity records = Robolectric.buildActivity(PaymentRecordActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.listview)).getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() > 0);
        System.out.println(ScreenText.of(records));
        assertEquals(3, list.getAdapter().getCount());

        // Row 2's out trade number is handed to the detail screen in the extra that the detail
        // screen reads.
        shadowOf(list).performItemClick(2);
        Intent intent = shadowOf(records).getNextStartedActivity();
        assertEquals("SX20190901001", intent.getStringExtra("outTradeNo"));
        final PaymentRecordDetailActivity detail = Robolectric.buildActivity(PaymentRecordDetailActivity.class, intent).setup().get();
        StandInServer.waitFor(() -> !text(detail, R.id.textview_name).isEmpty());
        System.out.println(ScreenText.of(detail));
        assertEquals("2019学年秋季学费", text(detail, R.id.textview_fee_title));
        assertEquals("共2个收款项目", text(detail, R.id.textview_count_payment));
        assertEquals("合计:1500.00元", text(detail, R.id.textview_count_total));

        click(detail, R.id.button_receipt);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_content)).setText("not-a-mail");
        input.findViewById(R.id.dialog_input_positive).performClick();
        assertEquals("请输入正确邮箱地址", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.dialog_input_content)).setText("zhangming@example.com");
        input.findViewById(R.id.dialog_input_positive).performClick();
        // A valid address is sent to the server; the detail then shows it and the invoice status
        // changes.
        StandInServer.waitFor(() -> text(detail, R.id.textview_received_email).endsWith("zhangming@example.com"));
        assertEquals("发送邮件成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("电子发票已申请，等待收款方开具发票", text(detail, R.id.textview_invoice_status));
    }

    @Test
    public void anEmptyFurtherPageKeepsTheRecordsShown() throws Exception {
        PaymentRecordActivity records = Robolectric.buildActivity(PaymentRecordActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) records.findViewById(R.id.listview)).getRefreshableView();
        StandInServer.waitFor(() -> list.getAdapter().getCount() > 0);
        ShadowToast.reset();
        long now = SystemClock.uptimeMillis();
        // A drag upward from y 400 to y 100 asks the pull list for a further page.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        // The loading dialog closing marks the end of that request.
        StandInServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The empty further page leaves the 2 records in place and does not switch to the no_pay
        // view.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, records.findViewById(R.id.listview).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.no_pay).getVisibility());
    }

    @Test
    public void aReceiptForAnUnpaidBillIsRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentRecordDetailActivity.class);
        // A bill the server holds as unpaid, opened directly from its trade number.
        intent.putExtra("outTradeNo", "SX20200220002");
        final PaymentRecordDetailActivity detail = Robolectric.buildActivity(PaymentRecordDetailActivity.class, intent).setup().get();
        StandInServer.waitFor(() -> !text(detail, R.id.textview_name).isEmpty());
        click(detail, R.id.button_receipt);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_content)).setText("zhangming@example.com");
        input.findViewById(R.id.dialog_input_positive).performClick();
        // The server refuses the receipt, and the screen reports the failure with a toast.
        StandInServer.waitFor(() -> "发送邮件失败, 请重试!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
