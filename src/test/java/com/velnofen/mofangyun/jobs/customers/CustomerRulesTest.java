/*
 * Robolectric tests of the server rules and app branches behind the customer jobs, each against a
 * fresh StubServer with the app's preferences emptied. Some drive the screens through
 * CustomerSession. Others post raw JSON to the server with post and read back its code or result,
 * at times comparing it with counts taken directly from the server's state. toTheEnd scrolls the
 * list until its private isLoadAll flag is set, so the tests can check that paging restarts after
 * the last page.
 */
package com.velnofen.mofangyun.jobs.customers;

import static com.velnofen.mofangyun.jobs.customers.CustomerSession.count;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.customerList;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.detail;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.clickText;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.follow;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.row;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.started;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.texts;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.toastShows;
import static com.velnofen.mofangyun.jobs.customers.CustomerSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.customer.AddCommunicationRecordActivity;
import com.velnofen.mofangyun.activity.customer.CustomerDetialActivity;
import com.velnofen.mofangyun.activity.customer.CustomerManagerActivity;
import com.velnofen.mofangyun.activity.order.ActivityOrderEditActivity;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.UrlTools;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.ActivityData;
import server.AppHost;
import server.OrderData;
import server.StubServer;

/** The server rules and app branches jobs C1-C6 rest on. */
@RunWith(RobolectricTestRunner.class)
public class CustomerRulesTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).mEditor.clear().commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Other roles get their unit's customers (units below included) with invite counts and guides, searched by name. */
    @Test
    public void managersSeeTheirUnitsCustomers() {
        CustomerManagerActivity list = customerList("filiale01");
        // The filiale role also sees a first page of 20.
        assertEquals(20, count(list, R.id.customer_manager_list));
        type(list, R.id.customer_search_edit, "刘芳");
        // Here the search button runs the search, where the seller's test used the keyboard
        // action.
        AppHost.click(list, R.id.customer_search_btn);
        assertTrue(AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 1, 5000));
        AppHost.settle(100);
        View shown = row(list.findViewById(R.id.customer_manager_list), "刘芳");
        assertTrue(texts(shown), texts(shown).contains("13900000001") && texts(shown).contains("张晓雯"));
        // The guide count of 刘芳's row reads 4.
        assertEquals("4", ((TextView) shown.findViewById(R.id.server_customer_list_guild_num)).getText().toString());
    }

    /** An activity order needs a joined current activity: none is refused with a toast, a single one (the other ended) goes straight to the editor. */
    @Test
    public void activityOrderNeedsAJoinedActivity() {
        CustomerDetialActivity none = detail("周杰");
        AppHost.click(none, R.id.customer_detail_create_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_activity_order_tv).performClick();
        // 周杰 joined no current activity, so only a toast follows and no chooser or editor opens.
        toastShows("抱歉，没有参加任何活动");

        CustomerDetialActivity one = detail("赵磊");
        AppHost.click(one, R.id.customer_detail_create_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.create_activity_order_tv).performClick();
        // 赵磊 has one current activity, 501, so the editor starts directly without the chooser.
        assertEquals(501, started(ActivityOrderEditActivity.class).getIntExtra("ActivityId", -1));
    }

    /** Paging past the end, reports (bad phone, unknown seller), records and activity details of strangers are refused or empty. */
    @Test
    public void serverRefusesWhatItCannotDo() throws Exception {
        // Page 3 of 20 lies past the seller's 31 customers, so it comes back with an empty data
        // array rather than an error.
        assertEquals(0, post("selectSellerCustomer", "{page:3,pageSize:20,ispage:true,param:{sellerId:1001}}")
                .getAsJsonObject("result").getAsJsonArray("data").size());
        // A five-digit phone gets code 1.
        assertEquals("1", post("related/addCustomerReport", "{usermanager_id:1001,customer_name:'林',phone:'12345'}").get("code").getAsString());
        // An unknown usermanager id gets code 1 even with a valid phone.
        assertEquals("1", post("related/addCustomerReport", "{usermanager_id:9,customer_name:'林',phone:'13712345678'}").get("code").getAsString());
        // Customer 5001 asked by seller 1001 gets code 2.
        assertEquals("2", post("related/customer/selectCommunicate", "{customer_id:5001,userManager_id:1001}").get("code").getAsString());
        assertEquals("1", post("related/customer/addCommunicate", "{customer_id:5001,customerUserManagerBasic:{state:1}}").get("code").getAsString());
        assertEquals("1", post("selectHelperActivityDetails", "{id:502,customer_id:7002}").get("code").getAsString());
        // An unknown shop id gets code 2.
        assertEquals("2", post("selectCustomerActivity", "{customerId:7001,shopId:9999}").get("code").getAsString());
    }

    /** A customer's orders are the orders area's and the activities joined the activities area's sign-ups; a report lists first. */
    @Test
    public void customersJoinTheOtherAreasRecords() throws Exception {
        // Counts the orders area's orders for customer 501 straight from the state, so the detail
        // must return exactly as many.
        long orders = server.state().data("orders", OrderData.class).orders.stream().filter(o -> Integer.valueOf(501).equals(o.customerId)).count();
        // Likewise counts the sign-ups of customer 7001 in the activities area.
        long joined = server.state().data("activities", ActivityData.class).signups.stream().filter(u -> u.customer_id == 7001).count();
        JsonObject wang = post("selectSellerCustomerDetail", "{customerId:501,sellerId:1001,shopId:101}").getAsJsonObject("result");
        JsonObject liu = post("selectSellerCustomerDetail", "{customerId:7001,sellerId:1001,shopId:101}").getAsJsonObject("result");
        assertEquals(orders, wang.getAsJsonArray("customerOrder").size());
        assertEquals(joined, liu.getAsJsonArray("customerActivity").size());

        // Code 0: seller 1002's report of a new phone is accepted.
        assertEquals("0", post("related/addCustomerReport", "{usermanager_id:1002,customer_name:'林',phone:'13712345678'}").get("code").getAsString());
        JsonObject first = post("selectSellerCustomer", "{page:1,pageSize:20,ispage:true,param:{sellerId:1002,customerStatus:'新客户'}}")
                .getAsJsonObject("result").getAsJsonArray("data").get(0).getAsJsonObject();
        // The report just made is the first row of that seller's 新客户 list.
        assertEquals("13712345678", first.get("custonerPhone").getAsString());
    }

    /** After the last page was reached, a keyboard search or another tab lists from page 1 and pages on again. */
    @Test
    public void aNewSearchOrTabPagesOnAfterTheLastPage() {
        CustomerManagerActivity list = customerList("seller01");
        RecyclerView rows = list.findViewById(R.id.customer_manager_list);
        // Reaches the end first, so the new search must reset the end-of-list state and not just
        // reload.
        toTheEnd(list);
        ((EditText) list.findViewById(R.id.customer_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 20, 5000));
        rows.smoothScrollToPosition(19);
        // Paging on to 31 shows the end flag was cleared by the search.
        assertTrue("the new search pages on", AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 31, 5000));

        toTheEnd(list);
        ((TabLayout) list.findViewById(R.id.customer_manager_tab_nav)).getTabAt(2).select();
        assertTrue(AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 5, 5000));
        ((TabLayout) list.findViewById(R.id.customer_manager_tab_nav)).getTabAt(0).select();
        assertTrue(AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 20, 5000));
        rows.smoothScrollToPosition(19);
        // The same holds after switching tabs.
        assertTrue("the other tab pages on", AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 31, 5000));
    }

    /** Scrolls the seller's 31 customers to the end and on, until the empty third page ends the list. */
    private static void toTheEnd(CustomerManagerActivity list) {
        RecyclerView rows = list.findViewById(R.id.customer_manager_list);
        // Loads page 2 only when the list still shows page 1, so a list already at 31 rows is not
        // scrolled twice.
        if (count(list, R.id.customer_manager_list) == 20) {
            rows.smoothScrollToPosition(19);
            assertTrue(AppHost.waitUntil(() -> count(list, R.id.customer_manager_list) == 31, 5000));
        }
        // Scrolling past the last row asks for page 3, which is empty and marks the list as fully
        // loaded.
        rows.smoothScrollToPosition(30);
        // isLoadAll is a private field of the activity, read by reflection.
        assertTrue(AppHost.waitUntil(() -> ReflectionHelpers.<Boolean>getField(list, "isLoadAll"), 5000));
    }

    /** A numeric field holding no number (a lone decimal point) is refused like a missing one. */
    @Test
    public void aFieldThatIsNoNumberIsRefused() {
        CustomerDetialActivity detail = detail("刘芳");
        AppHost.click(detail, R.id.customer_detail_add_record);
        AddCommunicationRecordActivity form = follow(AddCommunicationRecordActivity.class);
        assertTrue(AppHost.waitUntil(() -> "现代简约".equals(CustomerSession.text(form, R.id.add_record_install_mode_edit)), 5000));
        ((Spinner) form.findViewById(R.id.add_record_state_sp)).setSelection(4);
        type(form, R.id.add_record_communication_edit, "客户确认方案，约定下周签单");
        // A lone decimal point is typed into the area field, while the other required fields stay
        // valid.
        type(form, R.id.add_record_install_area_edit, ".");
        AppHost.settle(100);
        clickText(form.findViewById(R.id.add_record_titlebar), "提交");
        toastShows("请完善信息");
        // The form stays open after the refusal.
        assertFalse(form.isFinishing());
    }

    /**
     * Posts the JSON synchronously to the app's own UrlTools.Services base URL plus the endpoint.
     * The test strings use unquoted keys and single quotes, which Gson's JsonParser accepts.
     */
    private static JsonObject post(String endpoint, String json) throws Exception {
        Request request = new Request.Builder().url(UrlTools.Services + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        // The try-with-resources block closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
