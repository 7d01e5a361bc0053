/*
 * Robolectric tests that run the customer screens against a fresh StubServer started for each
 * test. The app's preferences are emptied first, so no login carries over between tests.
 * CustomerSession helpers log in a seeded account and open its screens, wait for asynchronous
 * loads, and read rows and texts. The tests check both what the screens show and, where a form
 * posts, what the server's state then holds.
 */
package com.velnofen.mofangyun.jobs.customers;

import static com.velnofen.mofangyun.jobs.customers.CustomerSession.count;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.clickText;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.customerList;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.detail;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.follow;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.row;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.started;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.text;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.toastShows;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.texts;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.customer.AddCommunicationRecordActivity;
import com.velnofen.mofangyun.activity.customer.ChooseActivityListAct;
import com.velnofen.mofangyun.activity.customer.CustomerActivityDetailAct;
import com.velnofen.mofangyun.activity.customer.CustomerDetialActivity;
import com.velnofen.mofangyun.activity.customer.CustomerManagerActivity;
import com.velnofen.mofangyun.activity.order.ActivityOrderEditActivity;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AppHost;
import server.CustomerData;
import server.StubServer;

/** Jobs C1-C6: customer list, detail, communication records, orders from a customer, activity detail, reports. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    /**
     * Started in setUp and shut down in tearDown, so each test sees the seeded data unchanged.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Clears every preference key, so login state and the role of an earlier test cannot leak
        // in.
        SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).mEditor.clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** C1: the seller's list pages on, and each new filter (tab, source, keyboard search) starts again at page 1. */
    @Test
    public void customerListFiltersAndPages() {
        CustomerManagerActivity list = customerList("seller01");
        RecyclerView rows = list.findViewById(R.id.customer_manager_list);
        // The first page holds 20 rows.
        assertEquals(20, count(list, R.id.customer_manager_list));
        rows.smoothScrollToPosition(19);
        // Scrolling to the last row, index 19, loads page 2. The seller's 31 customers give 20 +
        // 11 = 31 rows.
        assertTrue("page 2 appended", AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 31, 5000));

        ((TabLayout) list.findViewById(R.id.customer_manager_tab_nav)).getTabAt(2).select();
        // Tab index 2 reloads the list with only its 5 customers.
        assertTrue("订单客户 only", AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 5, 5000));

        ((TabLayout) list.findViewById(R.id.customer_manager_tab_nav)).getTabAt(0).select();
        // Back on tab 0 the count is 20, not 31, which shows the list restarted at page 1.
        assertTrue(AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 20, 5000));
        ((Spinner) list.findViewById(R.id.customer_check_spiner)).setSelection(2);
        // Spinner index 2 filters by source and leaves 10 rows.
        assertTrue("客户邀请 only", AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 10, 5000));

        ((Spinner) list.findViewById(R.id.customer_check_spiner)).setSelection(0);
        type(list, R.id.customer_search_edit, "13900000002");
        ((EditText) list.findViewById(R.id.customer_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard search action alone (no button) runs the search; the phone matches one
        // customer.
        assertTrue(AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 1, 5000));
        // Lets the RecyclerView lay out its rows before their texts are read.
        AppHost.settle(100);
        String shown = texts(rows);
        // The shown texts serve as the failure message, so a mismatch prints what the row really
        // holds.
        assertTrue(shown, shown.contains("陈伟") && shown.contains("13900000002"));
    }

    /** C2: a row's detail shows the customer's info, activities, orders, communication records and evaluations. */
    @Test
    public void customerDetailShowsEverything() {
        CustomerDetialActivity detail = detail("刘芳");
        assertEquals("13900000001", text(detail, R.id.customer_detail_phone));
        assertEquals("浙江省杭州市西湖区文一西路100号3幢1201室", text(detail, R.id.customer_detail_address));
        assertEquals("公司分配", text(detail, R.id.customer_way_tv));
        assertEquals("已进店", text(detail, R.id.customer_state_tv));
        // Two rows each in the activity, communication record and evaluation lists of 刘芳.
        assertEquals(2, count(detail, R.id.customer_detail_activity_list));
        assertEquals(2, count(detail, R.id.customer_detail_chat_list));
        assertEquals(2, count(detail, R.id.customer_detail_comment_list));
        String shown = texts(detail.findViewById(R.id.customer_detail_refresh));
        assertTrue(shown, shown.contains("魔方家居焕新季") && shown.contains("冬季软装节")
                && shown.contains("客户到店看了样品，预约量房") && shown.contains("样品质量不错，期待安装"));
    }

    /** C3: the form comes prefilled (last communication time included); an empty content is refused; the record then shows in the detail. */
    @Test
    public void communicationRecordIsAdded() {
        CustomerDetialActivity detail = detail("刘芳");
        AppHost.click(detail, R.id.customer_detail_add_record);
        AddCommunicationRecordActivity form = follow(AddCommunicationRecordActivity.class);
        // The last communication time arrives asynchronously, so the test waits for it instead of
        // reading it at once.
        assertTrue(AppHost.waitUntil(() -> "2026-11-05 15:00".equals(text(form, R.id.add_record_time_start_tv)), 5000));
        assertEquals("现代简约", text(form, R.id.add_record_install_mode_edit));
        ((Spinner) form.findViewById(R.id.add_record_state_sp)).setSelection(4);
        AppHost.settle(100);
        clickText(form.findViewById(R.id.add_record_titlebar), "提交");
        // With the communication content still empty, the submit is refused and the form stays
        // open.
        toastShows("请完善信息");

        type(form, R.id.add_record_communication_edit, "客户确认方案，约定下周签单");
        clickText(form.findViewById(R.id.add_record_titlebar), "提交");
        toastShows("提交成功");
        // A successful submit finishes the form.
        assertTrue(form.isFinishing());
        // Reads the stored record straight from the server's state to see what the form actually
        // posted.
        CustomerData.Customer stored = server.state().data("customers", CustomerData.class).customer(7001);
        assertEquals(Integer.valueOf(3), stored.state);
        assertEquals("现代简约", stored.profile.install_style);

        // Even a cancelled result with no data makes the detail reload, as the next asserts show.
        shadowOf(detail).receiveResult(form.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(AppHost.waitUntil(() -> "已购卡".equals(text(detail, R.id.customer_state_tv)), 5000));
        // The record list grows from 2 to 3.
        assertEquals(3, count(detail, R.id.customer_detail_chat_list));
        AppHost.settle(100);
        // The new record is the first child, so the list shows the newest record on top.
        assertTrue(texts(((RecyclerView) detail.findViewById(R.id.customer_detail_chat_list)).getChildAt(0)).contains("客户确认方案"));
    }

    /** C4: an activity order (picked in the chooser when the customer joined several) and a sales order open the order editor with what createOrder answered. */
    @Test
    public void ordersAreStartedForACustomer() {
        CustomerDetialActivity detail = detail("刘芳");
        // The create-order button opens a dialog offering an activity order or a sales order.
        AppHost.click(detail, R.id.customer_detail_create_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_activity_order_tv).performClick();
        // 刘芳 joined two current activities, so a chooser opens instead of the editor.
        ChooseActivityListAct chooser = follow(ChooseActivityListAct.class);
        assertEquals(2, count(chooser, R.id.activity_list));
        AppHost.settle(100);
        row(chooser.findViewById(R.id.activity_list), "冬季软装节").performClick();
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result back to the detail, which then starts the editor.
        shadowOf(detail).receiveResult(chooser.getIntent(), Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        Intent editor = started(ActivityOrderEditActivity.class);
        // OrderType 1 marks an activity order, and ActivityId 502 is the activity picked by name.
        assertEquals(1, editor.getIntExtra("OrderType", -1));
        assertEquals(502, editor.getIntExtra("ActivityId", -1));
        ActivityRule rule = (ActivityRule) editor.getSerializableExtra("ActivityRule");
        assertEquals("冬季软装节", rule.getResult().getActivityName());
        assertEquals("刘芳", rule.getResult().getCustomerName());
        assertFalse("the filiale's coupons", rule.getResult().getYhq().isEmpty());
        // Opening the editor with that intent shows that it reads the activity and customer names
        // from the rule.
        ActivityOrderEditActivity form = AppHost.open(ActivityOrderEditActivity.class, editor);
        assertEquals("冬季软装节", text(form, R.id.order_edit_name));
        assertEquals("刘芳", text(form, R.id.orde_edit_customer_name));

        AppHost.click(detail, R.id.customer_detail_create_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_sale_order_tv).performClick();
        editor = started(ActivityOrderEditActivity.class);
        // OrderType 2 is the sales order, whose rule carries the customer but no activity name.
        assertEquals(2, editor.getIntExtra("OrderType", -1));
        rule = (ActivityRule) editor.getSerializableExtra("ActivityRule");
        assertEquals(null, rule.getResult().getActivityName());
        assertEquals("13900000001", rule.getResult().getCustomerPhone());
    }

    /** C5: an activity row's detail shows the customer's sign-in, gift, deposit, orders and coupons in it. */
    @Test
    public void customerActivityDetail() {
        CustomerDetialActivity detail = detail("陈伟");
        // Each activity row has its own detail link, which is clicked here rather than the row.
        row(detail.findViewById(R.id.customer_detail_activity_list), "魔方家居焕新季").findViewById(R.id.activity_record_detail_tv).performClick();
        CustomerActivityDetailAct page = follow(CustomerActivityDetailAct.class);
        // Waits for the asynchronously loaded name before reading the other fields.
        assertTrue(AppHost.waitUntil(() -> "活动名称：魔方家居焕新季".equals(text(page, R.id.customer_activity_detail_name)), 5000));
        assertEquals("活动状态：已签到", text(page, R.id.customer_activity_detail_state));
        assertEquals("签到礼：精美抱枕", text(page, R.id.customer_activity_detail_gift));
        assertEquals("预付定金：500", text(page, R.id.customer_activity_detail_yprice));
        assertEquals("实付金额：0", text(page, R.id.customer_activity_detail_rprice));
        // No orders but one coupon in this activity for 陈伟.
        assertEquals(0, count(page, R.id.customer_activity_detail_orders));
        assertEquals(1, count(page, R.id.customer_activity_detail_coupons));
        assertTrue(texts(page.findViewById(R.id.customer_activity_detail_coupons)).contains("CJ5010004"));
    }

    /** C6: the workbench report: a bad phone is refused, a good one creates the customer, the same phone again gets the server's message. */
    @Test
    public void reportACustomer() {
        // Logs in seller01 and opens the main screen's workbench.
        MainActivity main = CustomerSession.workbench("seller01");
        AppHost.click(main, R.id.report_phone_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.report_dialog_name_edit)).setText("林小姐");
        ((EditText) dialog.findViewById(R.id.report_dialog_phone_edit)).setText("1371234567");
        dialog.findViewById(R.id.commit_dialog_sure_tv).performClick();
        toastShows("请输入正确手机号码");
        // A refused phone leaves the dialog open for correction.
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.report_dialog_phone_edit)).setText("13712345678");
        dialog.findViewById(R.id.commit_dialog_sure_tv).performClick();
        toastShows("报备成功");
        // Success closes the dialog.
        assertFalse(dialog.isShowing());
        CustomerData.Customer stored = server.state().data("customers", CustomerData.class).byPhone("13712345678");
        assertEquals("林小姐", stored.name);
        // The report is owned by the reporting seller, id 1001.
        assertEquals(Integer.valueOf(1001), stored.seller_id);

        AppHost.click(main, R.id.report_phone_btn);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.report_dialog_name_edit)).setText("林女士");
        ((EditText) again.findViewById(R.id.report_dialog_phone_edit)).setText("13712345678");
        again.findViewById(R.id.commit_dialog_sure_tv).performClick();
        // A second report of the same phone is refused with the server's own message, shown as a
        // toast.
        toastShows("该客户已被报备，请勿重复报备");
    }
}
