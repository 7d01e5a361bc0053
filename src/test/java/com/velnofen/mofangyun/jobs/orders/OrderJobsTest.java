/*
 * Robolectric tests that drive the order screens against a StubServer as a seller would, then
 * check both what the screens show and what the server stored. Each test gets the server started
 * and seller01 logged in by setUp, and the server is shut down in tearDown. A test opens an
 * activity through AppHost, waits up to five seconds for a list to reach a row count, acts on rows
 * found by their text through Orders, and takes the next screen with AppHost.follow. Results come
 * back to a caller through Orders.returnResult. Stored records are read by id with Orders.stored,
 * and toasts are read from ShadowToast's latest text.
 */
package com.velnofen.mofangyun.jobs.orders;

import static com.velnofen.mofangyun.jobs.orders.Orders.count;
import static com.velnofen.mofangyun.jobs.orders.Orders.row;
import static com.velnofen.mofangyun.jobs.orders.Orders.text;
import static com.velnofen.mofangyun.jobs.orders.Orders.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citypickerview.widget.wheel.WheelView;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.MainActivity;
import com.velnofen.mofangyun.activity.order.ActivityOrderEditActivity;
import com.velnofen.mofangyun.activity.order.GenerateContractActivity;
import com.velnofen.mofangyun.activity.order.OrderChooseAddressActivity;
import com.velnofen.mofangyun.activity.order.OrderDetailActivity;
import com.velnofen.mofangyun.activity.order.OrderManagerActivity;
import com.velnofen.mofangyun.activity.order.OrderProductChooseActivity;
import com.velnofen.mofangyun.activity.order.OrderProductChooseActivity2;
import com.velnofen.mofangyun.model.ActivityRule;
import com.velnofen.mofangyun.model.Address;
import com.velnofen.mofangyun.model.OrderAddress;
import com.velnofen.mofangyun.model.Province;
import com.velnofen.mofangyun.witget.CityPicker;

import java.io.File;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.AppHost;
import server.OrderData;
import server.StubServer;

/** Jobs O1-O8: order list, detail, close, refresh, create, edit, contract, product picker v1. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * The order list's RecyclerView id, used for row lookups and counts on every
     * OrderManagerActivity in these tests.
     */
    private static final int LIST = R.id.order_manager_list;

    /**
     * The server for the current test, and the one Orders.stored reads stored orders from.
     */
    private StubServer server;

    /**
     * The server must exist before logging in, because Orders.logIn takes it; a test that needs
     * another user, such as filiale01, logs in again.
     */
    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        Orders.logIn(server, "seller01");
    }

    /**
     * Shuts down the server this test's setUp started.
     */
    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The seller's order list, where jobs O2-O4, O6 and O7 start (O1 reaches it from the workbench). */
    private static OrderManagerActivity openList() {
        // Opens the list with an empty Intent and returns only once at least one row has loaded,
        // so later row(...) lookups don't run against an empty list; the assertion fails the test
        // if nothing loads within 5000 ms.
        OrderManagerActivity list = AppHost.open(OrderManagerActivity.class, new Intent());
        assertTrue(AppHost.waitUntil(() -> count(list, LIST) > 0, 5000));
        return list;
    }

    /**
     * Compares exactly with the latest toast and does not wait or reset, so a toast shown earlier
     * in the same test still matches if no newer one replaced it.
     */
    private static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void o1ListPagesSearchesAndFilters() {
        // O1 reaches the list the way a user does: the dashboard tab of the main screen, then the
        // new-order container.
        MainActivity main = AppHost.open(MainActivity.class, new Intent());
        ((BottomNavigationView) main.findViewById(R.id.main_navigation)).setSelectedItemId(R.id.navigation_dashboard);
        AppHost.click(main, R.id.new_order_continer);
        OrderManagerActivity list = (OrderManagerActivity) AppHost.follow();
        // The first page holds ten rows; scrolling to position 9, the last, and going idle loads a
        // second page of two, giving 10 + 2 = 12.
        assertTrue(AppHost.waitUntil(() -> count(list, LIST) == 10, 5000));
        // Row 0 is expected to be the newest order; the assertion message prints the whole row
        // text when a part is missing.
        String newest = texts(Orders.list(list, LIST).getChildAt(0));
        assertTrue(newest, newest.contains("XS20240328012") && newest.contains("刘洋") && newest.contains("¥ 1960.0"));
        ((RecyclerView) list.findViewById(LIST)).scrollToPosition(9);
        // Calling the list's idle callback directly runs the load-more check that the end of a
        // real scroll would.
        Orders.list(list, LIST).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(AppHost.waitUntil(() -> count(list, LIST) == 12, 5000));

        // the keyboard's search starts again from the first page
        EditText search = list.findViewById(R.id.order_search_edit);
        search.setText("陈静");
        // Two rows afterwards, not 12 + 2, shows that the search replaced the loaded pages instead
        // of appending to them.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppHost.waitUntil(() -> count(list, LIST) == 2, 5000));

        // The keyword is cleared before the tab change; the five rows expected afterwards must
        // each carry 待支付.
        search.setText("");
        ((TabLayout) list.findViewById(R.id.order_manager_tab_nav)).getTabAt(1).select();
        assertTrue(AppHost.waitUntil(() -> count(list, LIST) == 5, 5000));
        // (?s) lets . cross the newlines between row texts, and {5} demands at least five 待支付 in
        // the joined text of all rows.
        assertTrue(texts(Orders.list(list, LIST)).matches("(?s)(.*待支付.*){5}"));

        ((Spinner) list.findViewById(R.id.order_check_spiner)).setSelection(2);
        // Picking spinner option 2 loads six rows and also moves the tab back to position 0, which
        // the next line checks.
        assertTrue(AppHost.waitUntil(() -> count(list, LIST) == 6, 5000));
        assertEquals(0, ((TabLayout) list.findViewById(R.id.order_manager_tab_nav)).getSelectedTabPosition());
    }

    @Test
    public void o2DetailShowsProductsAndPaymentsOfAnOnlineOrder() {
        // Rows are found by order code, so the test doesn't depend on where the order sits in the
        // list.
        row(openList(), LIST, "XX20240310004").performClick();
        OrderDetailActivity detail = (OrderDetailActivity) AppHost.follow();
        // Two payment rows mark the detail as loaded; the remaining fields are then read without
        // waiting.
        assertTrue(AppHost.waitUntil(() -> count(detail, R.id.progress_of_pay_list) == 2, 5000));
        assertEquals("收件人：杨帆", text(detail, R.id.order_detial_consignee));
        assertEquals(2, count(detail, R.id.order_detial_product_list));
        // The paid and unpaid totals are formatted without decimals, while the remainder below
        // keeps ".0".
        assertEquals("已支付总计：¥ 3000", text(detail, R.id.total_payment_tv));
        assertEquals("未支付总计：¥ 2000", text(detail, R.id.not_total_payment_tv));
        assertEquals("剩余款项：¥ 3340.0", text(detail, R.id.remainder_tv));
    }

    @Test
    public void o3CloseAnOrderWithAReason() {
        OrderManagerActivity list = openList();
        row(list, LIST, "XS20240328012").findViewById(R.id.order_close_order_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason must show a toast and leave the dialog open.
        dialog.findViewById(R.id.commit_dialog_sure_tv).performClick();
        assertTrue(toast("请输入关闭理由") && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.commit_dialog_edit)).setText("客户改期到明年");
        dialog.findViewById(R.id.commit_dialog_sure_tv).performClick();
        assertTrue(AppHost.waitUntil(() -> toast("关闭订单成功"), 5000));
        assertFalse(dialog.isShowing());
        // Record 12 on the server must carry the typed reason as its close cause.
        assertEquals("客户改期到明年", Orders.stored(server, 12).closeCause);

        ((TabLayout) list.findViewById(R.id.order_manager_tab_nav)).getTabAt(4).select();
        assertTrue(AppHost.waitUntil(() -> count(list, LIST) == 2, 5000));
        assertTrue(texts(Orders.list(list, LIST)).contains("XS20240328012"));
    }

    @Test
    public void o4RefreshAnActivityOrderOpensItsEditor() {
        // The refresh icon of an activity order opens its editor directly.
        row(openList(), LIST, "HD20240322010").findViewById(R.id.order_refresh_imv).performClick();
        ActivityOrderEditActivity editor = (ActivityOrderEditActivity) AppHost.follow();
        // The toast is checked right after follow, before the editor's draw counts are waited for.
        assertTrue(toast("刷新订单成功"));
        assertTrue(AppHost.waitUntil(() -> texts(editor.findViewById(R.id.order_edit_continer1)).contains("幸运抽奖:5次"), 5000));
        assertTrue(texts(editor.findViewById(R.id.order_edit_continer1)).contains("砸金蛋:1次"));
        assertEquals("黄磊", text(editor, R.id.orde_edit_customer_name));
        // Server record 10 holds two draw entries, matching the two draw lines the editor shows.
        assertEquals(2, Orders.stored(server, 10).draws.size());
    }

    @Test
    public void o5CreateAnOrderWithAddressProductAndCoupon() {
        // A new order for customer 501; the intent carries the customer's address and activity
        // rule.
        ActivityOrderEditActivity editor = AppHost.open(ActivityOrderEditActivity.class, editorForCustomer501());
        View root = editor.getWindow().getDecorView();
        // Submitting before any product is filled must stop with a toast.
        Orders.clickText(root, "提交");
        assertTrue(toast("请填写产品信息"));

        // a region from the city picker, then a saved address, which brings its own region
        assertTrue(AppHost.waitUntil(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(editor, "cityPicker"), "mProvince") != null, 5000));
        // The wait above makes sure the picker's regions are loaded before it opens; wheels 1 and
        // 1 pick the region checked below.
        AppHost.click(editor, R.id.order_edit_address);
        ((WheelView) Orders.popup().findViewById(R.id.wheelview1)).setCurrentItem(1);
        ((WheelView) Orders.popup().findViewById(R.id.wheelview2)).setCurrentItem(1);
        Orders.popup().findViewById(R.id.city_picker_sure_tv).performClick();
        assertEquals("江苏省-苏州市-姑苏区", text(editor, R.id.order_edit_address));
        // Choosing a saved address replaces the picked region with that address's own region, 滨江区
        // instead of the intent's 西湖区.
        AppHost.click(editor, R.id.choose_address_tv);
        OrderChooseAddressActivity addresses = (OrderChooseAddressActivity) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> count(addresses, R.id.choose_address_recycle) == 2, 5000));
        row(addresses, R.id.choose_address_recycle, "王建国").performClick();
        AppHost.click(addresses, R.id.choose_address_sure_btn);
        // Orders.returnResult passes the picker's result back to the editor.
        Orders.returnResult(addresses, editor);
        assertEquals("浙江省-杭州市-滨江区", text(editor, R.id.order_edit_address));

        // two of a product model from the picker
        Orders.list(editor, R.id.order_edit_product_list).getChildAt(0).findViewById(R.id.edit_item_type_edit).performClick();
        OrderProductChooseActivity2 models = (OrderProductChooseActivity2) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> count(models, R.id.order_product_list) == 20, 5000));
        Orders.type(models, R.id.order_product_search_edit, "衣柜");
        assertTrue(AppHost.waitUntil(() -> count(models, R.id.order_product_list) == 4, 5000));
        // The chosen model's price, 4280.0, fills the line; a quantity of 2 gives 4280 × 2 =
        // 8560.0 in total.
        row(models, R.id.order_product_list, "MF-YG1802 平开门衣柜").performClick();
        Orders.returnResult(models, editor);
        View line = Orders.list(editor, R.id.order_edit_product_list).getChildAt(0);
        assertEquals("4280.0", ((EditText) line.findViewById(R.id.edit_item_price_edit)).getText().toString());
        ((EditText) line.findViewById(R.id.edit_item_num_edit)).setText("2");
        assertEquals("8560.0", text(editor, R.id.order_all_price_tv));

        // the 200-off coupon, the amounts, then submit
        Orders.clickText(root, "选择优惠券");
        ((RadioGroup) Orders.popup().findViewById(R.id.cupons_list_continer)).getChildAt(1).performClick();
        Orders.popup().findViewById(R.id.cupons_list_sure_tv).performClick();
        assertEquals("8360.0", text(editor, R.id.order_all_price_tv));
        Orders.type(editor, R.id.orde_edit_advance_deposit, "1000");
        Orders.type(editor, R.id.orde_edit_paid_in_amount, "3000");
        // Three 幸运抽奖 draws match the 3000 paid in against that item's 1000 in the rule: 3000 ÷
        // 1000 = 3.
        assertTrue(texts(editor.findViewById(R.id.order_edit_continer1)).contains("幸运抽奖:3次"));
        Orders.clickText(root, "提交");
        // Submitting asks for confirmation in a SweetAlert dialog; its confirm button sends the
        // order.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(AppHost.waitUntil(editor::isFinishing, 5000));
        assertTrue(toast("提交成功"));

        // The new order is read back as record 14: price 8360, state 1, district code 330108 from
        // the saved address rather than the intent's 330106, and the draw count stored as the
        // string "3".
        OrderData.Order made = Orders.stored(server, 14);
        assertEquals(8360.0, made.orderPrice, 0.001);
        assertEquals(1, made.orderState);
        assertEquals("330108", made.districtCode);
        assertEquals("3", made.draws.get(0).num);

        // Reopening the list proves the stored order shows up and that its detail shows the
        // consignee and coupon.
        row(openList(), LIST, made.orderCode).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> made.orderCode.equals(text(detail, R.id.orde_detail_code_tv)), 5000));
        assertEquals("收件人：王建国", text(detail, R.id.order_detial_consignee));
        assertTrue(texts(detail.findViewById(R.id.order_detail_coupon_continer)).contains("优惠券：满3000减200"));
    }

    /** The extras CustomerDetialActivity.setActivityRule gives the editor, with createOrder's data for customer 501. */
    private static Intent editorForCustomer501() {
        // By default only one 200-off coupon with a 3000 condition.
        return editorForCustomer501("yhq:[{id:121,use_condition:3000,denomination:200}]");
    }

    private static Intent editorForCustomer501(String coupons) {
        // Gson's fromJson accepts this lenient JSON with unquoted names and single quotes.
        Gson gson = new Gson();
        Address address = gson.fromJson("{province:'浙江省',provinceCode:'330000',city:'杭州市',cityCode:'330100',district:'西湖区',districtCode:'330106'}", Address.class);
        // The coupons fragment is spliced into the result object, so a caller can add more lists
        // such as zkq.
        ActivityRule rule = gson.fromJson("{code:'0',result:{activityName:'春季家装节',activity_code:'HD2024001',"
                + "customerName:'王芳',customerPhone:'13900000501',consignee:'王芳',consigneePhone:'13900000501',address:'文三路90号3幢502室',"
                + "sellerId:'1001',sellerName:'张晓雯',sellerPhone:'13800000001',activityPresentRule:[{giftName:'电饭煲',useMoney:2000}],"
                + "activityNumRule:[{itemId:1,name:'幸运抽奖',useMoney:1000},{itemId:2,name:'砸金蛋',useMoney:3000}],"
                + coupons + "}}", ActivityRule.class);
        // These extras give a new order (IsEditState false) of type 1 for customer 501 in activity
        // 301.
        return new Intent(RuntimeEnvironment.getApplication(), ActivityOrderEditActivity.class).putExtra("IsEditState", false)
                .putExtra("OrderType", 1).putExtra("CustomerId", 501).putExtra("ActivityId", 301)
                .putExtra("Address", address).putExtra("ActivityRule", rule);
    }

    /** Picks a model for the editor's first product line through the picker v2 and takes the line. */
    private static View pickModel(ActivityOrderEditActivity editor, String keyword, String model) {
        // Unlike the O5 flow above, this helper waits only for fewer than 20 rows after the
        // keyword, so it works for any keyword that narrows the list.
        Orders.list(editor, R.id.order_edit_product_list).getChildAt(0).findViewById(R.id.edit_item_type_edit).performClick();
        OrderProductChooseActivity2 models = (OrderProductChooseActivity2) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> count(models, R.id.order_product_list) == 20, 5000));
        Orders.type(models, R.id.order_product_search_edit, keyword);
        assertTrue(AppHost.waitUntil(() -> count(models, R.id.order_product_list) < 20, 5000));
        row(models, R.id.order_product_list, model).performClick();
        Orders.returnResult(models, editor);
        return Orders.list(editor, R.id.order_edit_product_list).getChildAt(0);
    }

    /**
     * label names the editor field holding the coupon view to tap; index picks the radio option,
     * with 0 being 不使用.
     */
    private static void pickCoupon(ActivityOrderEditActivity editor, String label, int index) {
        ((View) ReflectionHelpers.getField(editor, label)).performClick();
        ((RadioGroup) Orders.popup().findViewById(R.id.cupons_list_continer)).getChildAt(index).performClick();
        Orders.popup().findViewById(R.id.cupons_list_sure_tv).performClick();
    }

    @Test
    public void o5DiscountAfterAmountOffOnTheIntentsShop() {
        // a subsidiary's manager writes the order for the shop the intent names
        Orders.logIn(server, "filiale01");
        // The zkq coupon has use condition 5000 and denomination 9, the discount kind, alongside
        // the 200-off yhq.
        ActivityOrderEditActivity editor = AppHost.open(ActivityOrderEditActivity.class, editorForCustomer501(
                "yhq:[{id:121,use_condition:3000,denomination:200}],zkq:[{id:122,use_condition:5000,denomination:9}]").putExtra("ShopId", 101));
        // below every use condition, "不使用" can still be chosen
        ((View) ReflectionHelpers.getField(editor, "yhqView")).performClick();
        // With nothing ordered yet, option 0 must still be enabled.
        assertTrue(((RadioGroup) Orders.popup().findViewById(R.id.cupons_list_continer)).getChildAt(0).isEnabled());
        Orders.popup().findViewById(R.id.cupons_list_cancel_tv).performClick();

        ((EditText) pickModel(editor, "衣柜", "MF-YG1802 平开门衣柜").findViewById(R.id.edit_item_num_edit)).setText("2");
        assertEquals("8560.0", text(editor, R.id.order_all_price_tv));
        // The discount coupon is picked first, yet the 200 off is applied first: 8560 − 200 =
        // 8360, then × 0.9 = 7524, whereas discounting first would give 8560 × 0.9 − 200 = 7504.
        pickCoupon(editor, "zkqView", 1);
        pickCoupon(editor, "yhqView", 1);
        // 200 off, then 10% off the 8360 left
        assertEquals("7524.0", text(editor, R.id.order_all_price_tv));
        // confirming the checked coupon again keeps it
        ((View) ReflectionHelpers.getField(editor, "yhqView")).performClick();
        // Reopening the yhq popup and confirming without a change must leave 7524.0 untouched.
        Orders.popup().findViewById(R.id.cupons_list_sure_tv).performClick();
        assertEquals("7524.0", text(editor, R.id.order_all_price_tv));

        Orders.type(editor, R.id.orde_edit_advance_deposit, "1000");
        Orders.type(editor, R.id.orde_edit_paid_in_amount, "1000");
        Orders.clickText(editor.getWindow().getDecorView(), "提交");
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(AppHost.waitUntil(editor::isFinishing, 5000));
        OrderData.Order made = Orders.stored(server, 14);
        // The stored order takes the ShopId extra, 101, from the intent.
        assertEquals(Integer.valueOf(101), made.shopId);
        assertEquals(7524.0, made.orderPrice, 0.001);
    }

    @Test
    public void o5ProductLinesTakeAPointAddAndRemove() {
        ActivityOrderEditActivity editor = AppHost.open(ActivityOrderEditActivity.class, editorForCustomer501());
        View line = pickModel(editor, "护墙板", "MF-MM9002 护墙板");
        ((EditText) line.findViewById(R.id.edit_item_price_edit)).setText(".");
        ((EditText) line.findViewById(R.id.edit_item_price_edit)).setText("12.5");
        ((EditText) line.findViewById(R.id.edit_item_num_edit)).setText("4");
        // A lone "." typed first must not break the price; 12.5 × 4 = 50.0.
        assertEquals("50.0", text(editor, R.id.order_all_price_tv));
        // A paid-in amount of just "." must also be taken without error.
        Orders.type(editor, R.id.orde_edit_paid_in_amount, ".");

        // a second line, filled, removed, then a new blank one
        line.findViewById(R.id.edit_item_plus_imv).performClick();
        // Settling lets the list lay out the new line before it is read.
        AppHost.settle(300);
        ((EditText) Orders.list(editor, R.id.order_edit_product_list).getChildAt(1).findViewById(R.id.edit_item_num_edit)).setText("3");
        // The plus icon on the added line removes it, so one line is left and its quantity of 3 no
        // longer counts.
        Orders.list(editor, R.id.order_edit_product_list).getChildAt(1).findViewById(R.id.edit_item_plus_imv).performClick();
        AppHost.settle(300);
        assertEquals(1, Orders.list(editor, R.id.order_edit_product_list).getChildCount());
        Orders.list(editor, R.id.order_edit_product_list).getChildAt(0).findViewById(R.id.edit_item_plus_imv).performClick();
        AppHost.settle(300);
        RecyclerView lines = Orders.list(editor, R.id.order_edit_product_list);
        assertEquals("", ((EditText) lines.getChildAt(1).findViewById(R.id.edit_item_num_edit)).getText().toString());
        assertEquals("4", ((EditText) lines.getChildAt(0).findViewById(R.id.edit_item_num_edit)).getText().toString());
        assertEquals("50.0", text(editor, R.id.order_all_price_tv));
    }

    @Test
    public void o5RegionPickerTakesSameNamedCitiesAndEmptyLists() {
        ActivityOrderEditActivity editor = AppHost.open(ActivityOrderEditActivity.class, editorForCustomer501());
        // The picker is taken by reflection so its regions can be replaced after the initial load.
        CityPicker picker = ReflectionHelpers.getField(editor, "cityPicker");
        assertTrue(AppHost.waitUntil(() -> ReflectionHelpers.getField(picker, "mProvince") != null, 5000));
        // Two provinces each have a city named 市辖区, one city has no areas, and one province has no
        // cities.
        List<Province> regions = new Gson().fromJson("[{code:'110000',name:'北京市',cities:[{code:'110100',name:'市辖区',areas:[{code:'110101',name:'东城区'}]}]},"
                + "{code:'120000',name:'天津市',cities:[{code:'120100',name:'市辖区',areas:[{code:'120101',name:'和平区'}]}]},"
                + "{code:'440000',name:'广东省',cities:[{code:'441900',name:'东莞市',areas:[]}]},"
                + "{code:'710000',name:'台湾省',cities:[]}]", new TypeToken<List<Province>>() { }.getType());
        picker.setProvince(regions);
        // The text drops a part where the list below it is empty: a city without areas gives two
        // parts, a province without cities only one.
        String[] shown = {"北京市-市辖区-东城区", "天津市-市辖区-和平区", "广东省-东莞市", "台湾省"};
        for (int i = 0; i < shown.length; i++) {
            AppHost.click(editor, R.id.order_edit_address);
            ((WheelView) Orders.popup().findViewById(R.id.wheelview1)).setCurrentItem(i);
            Orders.popup().findViewById(R.id.city_picker_sure_tv).performClick();
            assertEquals(shown[i], text(editor, R.id.order_edit_address));
        }
    }

    @Test
    public void o5PickedAddressKeepsItsMarkWhenRowsAreBoundAgain() {
        OrderChooseAddressActivity addresses = AppHost.open(OrderChooseAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderChooseAddressActivity.class).putExtra("CustomerId", 501));
        assertTrue(AppHost.waitUntil(() -> count(addresses, R.id.choose_address_recycle) == 2, 5000));
        row(addresses, R.id.choose_address_recycle, "王建国").performClick();
        // Rebinding every row must keep the check on 王建国 and not move it to another row.
        Orders.list(addresses, R.id.choose_address_recycle).getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(addresses, R.id.choose_address_recycle, "王建国").findViewById(R.id.address_check_imv).getVisibility());
        assertEquals(View.INVISIBLE, row(addresses, R.id.choose_address_recycle, "王芳").findViewById(R.id.address_check_imv).getVisibility());
        AppHost.click(addresses, R.id.choose_address_sure_btn);
        // The result carries the picked address as a serializable OrderAddress.Result under
        // "Address".
        assertEquals("王建国", ((OrderAddress.Result) shadowOf(addresses).getResultIntent().getSerializableExtra("Address")).getReceiver_name());
    }

    @Test
    public void o5ModelPickerV2PagesANewSearchAndHidesNoDataOnMatches() {
        OrderProductChooseActivity2 picker = AppHost.open(OrderProductChooseActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderProductChooseActivity2.class).putExtra("KeyWord", ""));
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 20, 5000));
        // A keyword with no match shows the commit button.
        Orders.type(picker, R.id.order_product_search_edit, "MF-ZZ 样品");
        assertTrue(AppHost.waitUntil(() -> picker.findViewById(R.id.order_product_commit_btn).getVisibility() == View.VISIBLE, 5000));

        // A new keyword that matches hides both the commit button and the no-data view again.
        Orders.type(picker, R.id.order_product_search_edit, "MF-");
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 20, 5000));
        assertEquals(View.GONE, picker.findViewById(R.id.order_product_commit_btn).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.order_product_no_data).getVisibility());
        // Scrolling the new search to its last row, 19, loads its next page: 20 + 3 = 23.
        Orders.list(picker, R.id.order_product_list).scrollToPosition(19);
        Orders.list(picker, R.id.order_product_list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 23, 5000));
    }

    @Test
    public void o6EditAnOnlineOrderRecordsAPayment() {
        OrderManagerActivity list = openList();
        row(list, LIST, "XX20240310004").findViewById(R.id.order_edit_tv).performClick();
        ActivityOrderEditActivity editor = (ActivityOrderEditActivity) AppHost.follow();
        // The consignee name shows once the order has loaded into the editor.
        assertTrue(AppHost.waitUntil(() -> "杨帆".equals(text(editor, R.id.consignee_name_edit)), 5000));
        assertEquals("剩余款项：¥ 3340.0", text(editor, R.id.remainder_tv));
        View root = editor.getWindow().getDecorView();
        Orders.type(editor, R.id.orde_edit_this_payment, "5000");
        Orders.clickText(root, "提交");
        // The remainder is 3340, so a payment of 5000 is refused with a toast.
        assertTrue(toast("该金额已超出订单总额，请重新输入"));

        Orders.type(editor, R.id.orde_edit_this_payment, "1000");
        ((Spinner) editor.findViewById(R.id.order_edit_state_spiner)).setSelection(2);
        AppHost.settle(200);
        Orders.clickText(root, "提交");
        assertTrue(AppHost.waitUntil(editor::isFinishing, 5000));
        OrderData.Order edited = Orders.stored(server, 4);
        assertEquals(3, edited.orderState);
        // The two earlier payments plus this one make three, and 3000 already paid + 1000 = 4000.0
        // real pay.
        assertEquals(3, edited.payInfo.size());
        assertEquals(4000.0, edited.realPayPrice, 0.001);

        // Handing the editor's result back to the list makes the row show its new state.
        Orders.returnResult(editor, list);
        assertTrue(AppHost.waitUntil(() -> texts(row(list, LIST, "XX20240310004")).contains("已完成"), 5000));
    }

    @Test
    public void o7ContractDownloadedOrGeneratedThenShown() throws Exception {
        OrderManagerActivity list = openList();
        row(list, LIST, "HD20240316007").findViewById(R.id.order_detial_tv).performClick();
        GenerateContractActivity ready = (GenerateContractActivity) AppHost.follow();
        // Orders.downloads runs until the PDF view reports annotation rendering.
        assertTrue(Orders.downloads(() -> ((PDFView) ready.findViewById(R.id.generate_contract_pdfview)).isAnnotationRendering()));
        // The saved file is named by the order's id, 7, not by its code.
        assertTrue(pdfText(7).contains("HD20240316007"));

        // no contract yet: the download fails, the app asks generatePdf, then downloads again
        row(list, LIST, "XS20240308003").findViewById(R.id.order_detial_tv).performClick();
        GenerateContractActivity made = (GenerateContractActivity) AppHost.follow();
        assertTrue(Orders.downloads(() -> ((PDFView) made.findViewById(R.id.generate_contract_pdfview)).isAnnotationRendering()));
        // Order XS20240308003 is saved as file 3.
        String text = pdfText(3);
        assertTrue(text, text.contains("XS20240308003") && text.contains("陈静") && text.contains("MF-SG3002"));
    }

    @Test
    public void o6APaymentOfOnlyAPointRecordsNothing() {
        row(openList(), LIST, "XX20240310004").findViewById(R.id.order_edit_tv).performClick();
        ActivityOrderEditActivity editor = (ActivityOrderEditActivity) AppHost.follow();
        assertTrue(AppHost.waitUntil(() -> "杨帆".equals(text(editor, R.id.consignee_name_edit)), 5000));
        // A payment of just "." still finishes the editor, but adds nothing: the order keeps two
        // payments.
        Orders.type(editor, R.id.orde_edit_this_payment, ".");
        Orders.clickText(editor.getWindow().getDecorView(), "提交");
        assertTrue(AppHost.waitUntil(editor::isFinishing, 5000));
        assertEquals(2, Orders.stored(server, 4).payInfo.size());
    }

    /** The text of the contract the app saved for the order. */
    private static String pdfText(int orderId) throws Exception {
        // Try-with-resources closes the PDF after its text is extracted.
        try (PDDocument pdf = PDDocument.load(new File(Environment.getExternalStorageDirectory(), "savePdf/" + orderId + ".pdf"))) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    public void o8ProductModelPickerV1SearchesPagesAndTakesTypedModels() {
        OrderProductChooseActivity picker = AppHost.open(OrderProductChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderProductChooseActivity.class).putExtra("KeyWord", "橱柜"));
        // The KeyWord extra starts the search, which gives three rows for 橱柜.
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 3, 5000));
        assertTrue(texts(Orders.list(picker, R.id.order_product_list)).contains("MF-XH0102 西湖店样品橱柜"));

        // An empty keyword lists everything again, 20 at first and 23 after the next page.
        Orders.type(picker, R.id.order_product_search_edit, "");
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 20, 5000));
        Orders.list(picker, R.id.order_product_list).scrollToPosition(19);
        Orders.list(picker, R.id.order_product_list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 23, 5000));

        Orders.type(picker, R.id.order_product_search_edit, "MF-ZZ 样品");
        assertTrue(AppHost.waitUntil(() -> picker.findViewById(R.id.order_product_commit_btn).getVisibility() == View.VISIBLE, 5000));
        // With no match, the commit button returns the typed text as the model with price "0" and
        // result code 999.
        AppHost.click(picker, R.id.order_product_commit_btn);
        assertEquals(999, shadowOf(picker).getResultCode());
        assertEquals("MF-ZZ 样品", shadowOf(picker).getResultIntent().getStringExtra("Model"));
        assertEquals("0", shadowOf(picker).getResultIntent().getStringExtra("Price"));
    }

    @Test
    public void o8ModelPickerV1PagesANewKeywordAfterTheLastPage() {
        OrderProductChooseActivity picker = AppHost.open(OrderProductChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderProductChooseActivity.class).putExtra("KeyWord", ""));
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 20, 5000));
        // The second scroll, to row 22, finds no more rows: the count stays at 23 and a toast says
        // there are no more.
        for (int last : new int[] {19, 22}) {
            Orders.list(picker, R.id.order_product_list).scrollToPosition(last);
            Orders.list(picker, R.id.order_product_list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 23, 5000));
        }
        assertTrue(AppHost.waitUntil(() -> toast("暂无更多产品"), 5000));

        // A new keyword restarts paging, so a scroll to row 19 loads more again after the last
        // page was reached.
        Orders.type(picker, R.id.order_product_search_edit, "MF-");
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 20, 5000));
        Orders.list(picker, R.id.order_product_list).scrollToPosition(19);
        Orders.list(picker, R.id.order_product_list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertTrue(AppHost.waitUntil(() -> count(picker, R.id.order_product_list) == 23, 5000));
    }
}
