/*
 * Drives the brand, product, news, promotion and brand-page screens under Robolectric against a
 * StubServer started new for each test. Most tests open a screen from the workbench or directly,
 * then poll with waitFor until rows, texts, loaded URLs or pictures appear. Server data is read to
 * confirm effects such as stored share points. Failure cases replace a route through router().on
 * with an HTTP 500 or custom JSON, and some then call ProductRoutes.register to put the normal
 * routes back before asking again. Pictures, saved files and QR codes are compared with the bytes
 * the server serves, through served and qrText.
 */
package com.velnofen.mofangyun.jobs.products;

import static com.velnofen.mofangyun.jobs.products.ProductSession.HOST;
import static com.velnofen.mofangyun.jobs.products.ProductSession.PAGE;
import static com.velnofen.mofangyun.jobs.products.ProductSession.count;
import static com.velnofen.mofangyun.jobs.products.ProductSession.find;
import static com.velnofen.mofangyun.jobs.products.ProductSession.fromWorkbench;
import static com.velnofen.mofangyun.jobs.products.ProductSession.logIn;
import static com.velnofen.mofangyun.jobs.products.ProductSession.qrText;
import static com.velnofen.mofangyun.jobs.products.ProductSession.served;
import static com.velnofen.mofangyun.jobs.products.ProductSession.tapInShareDialog;
import static com.velnofen.mofangyun.jobs.products.ProductSession.text;
import static com.velnofen.mofangyun.jobs.products.ProductSession.texts;
import static com.velnofen.mofangyun.jobs.products.ProductSession.waitFor;
import static com.velnofen.mofangyun.jobs.products.ProductSession.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.BrandPanorameActivity;
import com.velnofen.mofangyun.activity.news.NewsInfoDetialActivity;
import com.velnofen.mofangyun.activity.product.ProductDetailActivity;
import com.velnofen.mofangyun.activity.product.ProductListActivity;
import com.velnofen.mofangyun.activity.shop.BrandDetailActivity;
import com.velnofen.mofangyun.activity.shop.BrandListActivity;
import com.velnofen.mofangyun.activity.shop.ShopActiveActivity;
import com.velnofen.mofangyun.activity.shop.ShopActiveDetailActivity;
import com.velnofen.mofangyun.service.DownloadService;
import com.velnofen.mofangyun.utils.SDCardUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppHost;
import server.MineData;
import server.ProductData;
import server.ProductRoutes;
import server.Router;
import server.StubServer;

/** Jobs P1-P10: brands, products, colours and standards, product QR code, news, shop activities, brand pages. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
    /**
     * Replaced in setUp, so brands or promotions added by one test are gone in the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // No session is stored here; tests that open a screen directly call logIn first.
        server = StubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits until the view shows the server's picture (its corner colour, give or take scaling), not a placeholder. */
    private void showsPicture(ImageView view, String url) throws Exception {
        // The wanted colour is the pixel at (2, 2) of the served image, decoded with ImageIO;
        // getRGB gives it as ARGB.
        int want = ImageIO.read(new ByteArrayInputStream(served(url))).getRGB(2, 2);
        waitFor(() -> {
            // With a TransitionDrawable, layer 1 is the end of the crossfade, and that layer is
            // the one inspected.
            Drawable d = view.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable();
            // Anything other than a Glide bitmap, including no drawable yet, keeps the wait going.
            if (d == null || !(d.getCurrent() instanceof GlideBitmapDrawable)) return false;
            int shown = ((GlideBitmapDrawable) d.getCurrent()).getBitmap().getPixel(2, 2);
            // Shifts 0, 8 and 16 compare blue, green and red, each within 10, and alpha is
            // ignored. For example, want 0x3366CC and shown 0x3468C5 differ by 1 in red, 2 in
            // green and 7 in blue, so they pass.
            for (int s = 0; s < 24; s += 8) if (Math.abs((shown >> s & 0xFF) - (want >> s & 0xFF)) > 10) return false;
            return true;
        });
    }

    /** Waits until the server keeps seller01's share point for this title and id: the share reached the SDK. */
    private void sharePointRecorded(String title, int id) {
        // Read once; its integral list is searched again on every poll while the server adds to
        // it.
        MineData mine = server.state().data("mine", MineData.class);
        // Seller 1001 with type_index 1 selects the share points, and the title and activity_id
        // tie a point to this one item.
        waitFor(() -> mine.integrals.stream().anyMatch(i -> i.seller_id == 1001 && i.type_index == 1
                && title.equals(i.title) && Integer.valueOf(id).equals(i.activity_id)));
    }

    /** P1: a filiale manager's "产品中心" lists the filiale's brand shops; a brand opens its products. */
    @Test
    public void brandListShowsTheFilialesShopsAndOpensOnesProducts() {
        // fromWorkbench opens the screen behind the 产品中心 entry for filiale01; the cast holds only
        // if that screen is a BrandListActivity.
        BrandListActivity brands = (BrandListActivity) fromWorkbench("filiale01", "产品中心");
        RecyclerView grid = brands.findViewById(R.id.brand_list_recycle);
        waitFor(() -> count(grid) == 3);
        // Settling after the count lets the rows lay out, so their texts can be read.
        AppHost.settle(200);
        // The three brand names in grid order, each on its own line as texts joins them.
        assertEquals("魔方家居西湖旗舰店\n魔方家居滨江店\n北欧印象馆\n", texts(grid));

        withText(grid, "魔方家居滨江店").performClick();
        // AppHost.follow returns the screen the tap started, here the product list of that brand.
        RecyclerView rows = AppHost.follow().findViewById(R.id.product_list_recycle);
        waitFor(() -> count(rows) == 3);
        AppHost.settle(200);
        assertTrue(texts(rows).contains("实木餐桌"));
    }

    /** P1: a next page that fails is asked for again on the next scroll to the end, so none is skipped. */
    @Test
    public void brandListAsksAgainForAPageThatFailed() {
        // Twenty extra brands under parent 2001, shop ids 151 to 170, make the list long enough to
        // need a second page.
        ProductData products = server.state().data("products", ProductData.class);
        for (int i = 1; i <= 20; i++) {
            ProductData.Brand b = new ProductData.Brand();
            b.shop_id = 150 + i;
            b.parent = 2001;
            b.name = "品牌" + i;
            products.brands.add(b);
        }
        BrandListActivity brands = (BrandListActivity) fromWorkbench("filiale01", "产品中心");
        RecyclerView grid = brands.findViewById(R.id.brand_list_recycle);
        // 20 rows is one full page; the remaining brands come only with the next request.
        waitFor(() -> count(grid) == 20);
        AppHost.settle(200);

        // Every next-page request now fails with 500, and the count staying at 20 shows nothing
        // was appended.
        server.router().on("selectUserShopPage", req -> new MockResponse().setResponseCode(500));
        grid.smoothScrollToPosition(19);
        AppHost.settle(500);
        assertEquals(20, count(grid));

        // Registering ProductRoutes again replaces the failing handler with the normal one.
        ProductRoutes.register(server.router(), server.state());
        // Scrolling back to the top first gives the next scroll a fresh reach of the end.
        grid.scrollToPosition(0);
        AppHost.settle(200);
        grid.smoothScrollToPosition(19);
        // 23 is the 20 added brands plus the three listed in the test above, so the failed page
        // was asked for again instead of skipped.
        waitFor(() -> count(grid) == 23);
    }

    /** P2: the own shop's products, 20 a page; a category narrows them, a title search too; no match says so. */
    @Test
    public void productListPagesFiltersAndSearches() {
        // ProductSession.productList hands back the screen with its first page of 20 already
        // shown, since the count is read without a wait.
        ProductListActivity list = ProductSession.productList();
        RecyclerView rows = list.findViewById(R.id.product_list_recycle);
        assertEquals(20, count(rows));
        rows.smoothScrollToPosition(19);
        // 22 rows are the first page of 20 plus 2 from the next page.
        waitFor(() -> count(rows) == 22);

        // The 筛选 action is found by its text in the window, not by an id.
        find(list.getWindow().getDecorView(), "筛选").performClick();
        AppHost.settle(300);
        ((View) find(list.findViewById(R.id.product_filter_list), "床").getParent()).performClick();
        // Tapping the parent row of the 床 item picks that category, leaving 4 rows.
        waitFor(() -> count(rows) == 4);
        AppHost.settle(200);
        assertTrue(texts(rows).contains("软包双人床"));

        // The 实木 search leaves one row, 实木床.
        search(list, "实木");
        waitFor(() -> count(rows) == 1);
        AppHost.settle(200);
        assertTrue(texts(rows).contains("实木床"));
        // After reset the count returns to the 4 rows seen with the category alone.
        AppHost.click(list, R.id.product_filter_reset);
        waitFor(() -> count(rows) == 4);

        // A title with no match empties the list and shows the no-data view.
        search(list, "吊灯");
        waitFor(() -> count(rows) == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.product_list_no_data).getVisibility());
    }

    /** P2: a category group the server sends without series still shows, with no series, and the filter resets. */
    @Test
    public void filterGroupWithoutSeriesShowsAndResets() {
        // The 卧室 group gets one series, 床 with id 21; the 定制 group built below has no brandSeries
        // field at all.
        JsonObject series = new JsonObject();
        series.addProperty("id", 21);
        series.addProperty("name", "床");
        series.addProperty("check", false);
        JsonObject bedroom = new JsonObject();
        bedroom.addProperty("name", "卧室");
        bedroom.add("brandSeries", new JsonArray());
        bedroom.getAsJsonArray("brandSeries").add(series);
        JsonObject custom = new JsonObject();
        custom.addProperty("name", "定制");
        JsonArray groups = new JsonArray();
        groups.add(bedroom);
        groups.add(custom);
        // The category route now answers only these two groups, with code 0.
        server.router().on("getshopcustomcategory", req -> Router.json(Router.reply("0", "成功", groups)));

        ProductListActivity list = ProductSession.productList();
        RecyclerView rows = list.findViewById(R.id.product_list_recycle);
        find(list.getWindow().getDecorView(), "筛选").performClick();
        AppHost.settle(300);
        ListView filter = list.findViewById(R.id.product_filter_list);
        String shown = texts(filter);
        assertTrue(shown, shown.contains("卧室") && shown.contains("定制"));
        // the bedroom row, reused for the group without series, shows none
        View reused = filter.getAdapter().getView(1, filter.getAdapter().getView(0, null, filter), filter);
        assertEquals(0, count(reused.findViewById(R.id.product_filter_item_rv)));
        ((View) find(list.findViewById(R.id.product_filter_list), "床").getParent()).performClick();
        // Picking 床 still narrows the list to 4 rows while the group without series is present.
        waitFor(() -> count(rows) == 4);
        AppHost.click(list, R.id.product_filter_reset);
        // Reset returns the list to the unfiltered first page of 20.
        waitFor(() -> count(rows) == 20);
    }

    /**
     * Sets the title text and taps the search button, which makes the list reload for that title.
     */
    private static void search(ProductListActivity list, String title) {
        ((EditText) list.findViewById(R.id.product_list_search_edit)).setText(title);
        AppHost.click(list, R.id.product_list_search_btn);
    }

    /** P3: name, price, the pictures (a tap opens the pager), description and parameters. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // to read the pictures shown
    public void productDetailShowsPicturesDescriptionAndParameters() throws Exception {
        // ProductSession.detail opens the detail screen of the product with this name.
        ProductDetailActivity detail = ProductSession.detail("云朵布艺沙发");
        assertEquals("¥ 3999.0", text(detail, R.id.product_price));
        WebView description = detail.findViewById(R.id.process_detail_web);
        // The description HTML reaches the WebView through loadDataWithBaseURL, read back from its
        // shadow.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("可拆洗布套"));

        // The banner's first child is its ViewPager, and its three pages are the product's three
        // pictures.
        ViewPager pager = (ViewPager) ((BGABanner) detail.findViewById(R.id.column_header_banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        ImageView first = (ImageView) pager.getChildAt(0);
        // The first page must show 1201_1.png itself, judged by the corner colour.
        showsPicture(first, HOST + "files/product/1201_1.png");
        // The tap opens a screen whose imageList extra holds the picture URLs in order, so index 2
        // is the third picture.
        first.performClick();
        List<?> images = (List<?>) AppHost.follow().getIntent().getSerializableExtra("imageList");
        assertEquals(HOST + "files/product/1201_3.png", images.get(2));

        ((TabLayout) detail.findViewById(R.id.product_detail_tab)).getTabAt(1).select();
        AppHost.settle(300);
        String params = texts(detail.findViewById(R.id.product_detail_fram));
        assertTrue(params, params.contains("材质\n棉麻") && params.contains("单位\n套"));
    }

    /** P5: a QR code the server refuses with an HTTP error is reported. */
    @Test
    public void productQrCodeRefusedByTheServerIsReported() {
        // Only the QR route fails; opening the detail alone requests the QR code, so the toast
        // comes without any tap.
        server.router().on("makeQRCode", req -> new MockResponse().setResponseCode(500));
        ProductSession.detail("云朵布艺沙发");
        waitFor(() -> "获取二维码失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** P4: the first colour and standard are chosen; picking others shows their price and picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choosingColourAndStandardShowsItsPriceAndPicture() throws Exception {
        ProductDetailActivity detail = ProductSession.detail("云朵布艺沙发");
        // Opening the chooser selects the first colour and standard, 米白 and 三人位, at 3999.0.
        AppHost.click(detail, R.id.product_choose_attr);
        assertEquals("3999.0", text(detail, R.id.detail_pop_price));
        assertEquals("米白;三人位", text(detail, R.id.detail_pop_choose));

        withText(detail.findViewById(R.id.detail_pop_color_rv), "雾蓝").performClick();
        // Settles so the colour choice is applied before a standard is picked.
        AppHost.settle(500);
        withText(detail.findViewById(R.id.detail_pop_standard_rv), "四人位").performClick();
        // 雾蓝 with 四人位 is priced 4799.0; waitFor is used because the price does not change at once.
        waitFor(() -> "4799.0".equals(text(detail, R.id.detail_pop_price)));
        assertEquals("雾蓝;四人位", text(detail, R.id.detail_pop_choose));
        // The popup picture becomes that colour's image, 1201_c1.png.
        showsPicture(detail.findViewById(R.id.detail_pop_img), HOST + "files/product/1201_c1.png");
    }

    /** P5: the product's QR code: large view, saved to the gallery, shared to moments (a share point is kept). */
    @Test
    public void productQrCodeShowsLargeSavesAndShares() throws Exception {
        ProductDetailActivity detail = ProductSession.detail("云朵布艺沙发");
        // the QR code comes after the colours; a tap before it has come opens nothing, so tap again
        waitFor(() -> {
            AppHost.click(detail, R.id.product_detail_share_erweicode);
            return detail.findViewById(R.id.pruduct_qrcode_continer).getVisibility() == View.VISIBLE;
        });
        // The QR image name carries product 1201, seller 1001 and node3 3001, and its encoded text
        // carries the same three ids in the page URL.
        String qr = HOST + "files/qr/product_1201_1001_3001.png";
        assertEquals(PAGE + "product?id=1201&seller=1001&node3=3001", qrText(qr));

        AppHost.click(detail, R.id.qrcode_download_imv);
        Intent download;
        do {
            // Other services started before this one are skipped until a DownloadService start
            // comes up.
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!download.getComponent().getClassName().equals(DownloadService.class.getName()));
        // The service receives the QR image URL as its url extra.
        assertEquals(qr, download.getStringExtra("url"));
        // The recorded start is replayed on a real DownloadService so the download actually runs.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("图片已保存到相册"));
        // The first file listed in the saveImage directory must hold exactly the served bytes.
        File[] saved = new File(SDCardUtils.getPath("saveImage")).listFiles();
        assertArrayEquals(served(qr), Files.readAllBytes(saved[0].toPath()));
        ShadowDialog.getLatestDialog().dismiss();

        // Opens the QR view again for the share step.
        AppHost.click(detail, R.id.product_detail_share_erweicode);
        AppHost.click(detail, R.id.qrcode_share_imv);
        // The moments share goes through the share dialog, after which the server stores a point
        // titled with the product.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_moments_imv).performClick();
        MineData mine = server.state().data("mine", MineData.class);
        // Only the seller and the title are matched here; sharePointRecorded also checks the type
        // and the item id.
        waitFor(() -> mine.integrals.stream().anyMatch(i -> i.seller_id == 1001 && "云朵布艺沙发".equals(i.title)));
    }

    /** P6 and P7: the group's news, newest first; an article shows its body and comments, and shares its QR code. */
    @Test
    public void newsListOpensAnArticleWithCommentsAndShare() throws Exception {
        // fromWorkbench opens seller01's 知识库 entry, the news list.
        RecyclerView rows = fromWorkbench("seller01", "知识库").findViewById(R.id.news_infomation_recycle);
        waitFor(() -> count(rows) == 3);
        AppHost.settle(200);
        String shown = texts(rows);
        // Newest first: the 2024 trends article and its time come before the care article.
        assertTrue(shown, shown.startsWith("2024家居消费趋势：小户型与智能化\n2024-05-20 09:30\n实木家具保养"));

        withText(rows, "实木家具保养的五个小技巧").performClick();
        NewsInfoDetialActivity article = (NewsInfoDetialActivity) AppHost.follow();
        waitFor(() -> "实木家具保养的五个小技巧".equals(text(article, R.id.news_info_detail_title)));
        // The detail shows the date alone, without a time.
        assertEquals("2024-05-12", text(article, R.id.news_info_detail_time));
        assertTrue(shadowOf((WebView) article.findViewById(R.id.news_info_detail_webview)).getLastLoadDataWithBaseURL().data.contains("定期打蜡"));
        RecyclerView comments = article.findViewById(R.id.article_ditail_comment_reclcle);
        // One comment row holds both the question and its reply.
        waitFor(() -> count(comments) == 1);
        AppHost.settle(200);
        String said = texts(comments);
        assertTrue(said, said.contains("打蜡多久一次合适？") && said.contains("建议三到六个月一次。"));

        AppHost.click(article, R.id.share_article_continer);
        waitFor(ProductSession::shareDialogShows);
        // The article's QR page URL carries id 502 and shop -1.
        assertEquals(PAGE + "news?id=502&shop=-1", qrText(HOST + "files/qr/news_502_-1.png"));
        // Tapping WeChat in the dialog is what makes the server keep a share point for article
        // 502.
        tapInShareDialog(R.id.share_wechat_imv);
        sharePointRecorded("实木家具保养的五个小技巧", 502);
    }

    /** P8: the shop's promotions, 5 a page; one opens with its dates and shares its own QR code. */
    @Test
    public void shopActivitiesListOpensOneAndSharesIt() throws Exception {
        // The screen is opened directly, so seller01's session is stored first.
        logIn("seller01");
        RecyclerView rows = AppHost.open(ShopActiveActivity.class, new Intent()).findViewById(R.id.shop_activity_recycle);
        // The first page holds 5 promotions, and scrolling to the fifth row brings one more.
        waitFor(() -> count(rows) == 5);
        rows.smoothScrollToPosition(4);
        waitFor(() -> count(rows) == 6);
        // Scrolls back to the top before the row to tap is looked for.
        rows.scrollToPosition(0);
        AppHost.settle(200);

        withText(rows, "卧室焕新季").performClick();
        ShopActiveDetailActivity detail = (ShopActiveDetailActivity) AppHost.follow();
        waitFor(() -> "卧室焕新季".equals(text(detail, R.id.activity_detail_title)));
        // Start and end show as plain dates.
        assertEquals("2024-05-02", text(detail, R.id.shop_activity_detail_start_time));
        assertEquals("2024-06-30", text(detail, R.id.shop_activity_detail_end_time));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.shop_activity_detail_web)).getLastLoadDataWithBaseURL().data.contains("立减1000元"));

        // The commit button opens the share dialog.
        AppHost.click(detail, R.id.shop_activity_detail_commit_btn);
        waitFor(ProductSession::shareDialogShows);
        // Promotion 702's QR page URL also carries shop -1.
        assertEquals(PAGE + "shopActivity?id=702&shop=-1", qrText(HOST + "files/qr/shopActivity_702_-1.png"));
        tapInShareDialog(R.id.share_moments_imv);
        // The share point is matched by the promotion's title and id 702.
        sharePointRecorded("卧室焕新季", 702);
    }

    /** P8: a next page that fails, or one that is empty, is asked for again: no later promotion is skipped. */
    @Test
    public void shopActivitiesAskAgainForAFailedOrEmptyPage() {
        logIn("seller01");
        ShopActiveActivity shops = AppHost.open(ShopActiveActivity.class, new Intent());
        RecyclerView rows = shops.findViewById(R.id.shop_activity_recycle);
        waitFor(() -> count(rows) == 5);
        // The promotions list endpoint, which is made to fail next.
        String list = "articlePromotionUsers/selectAppArticlePromotions";
        server.router().on(list, req -> new MockResponse().setResponseCode(500));
        rows.smoothScrollToPosition(4);
        AppHost.settle(500);
        // The failed page leaves the 5 rows as they were.
        assertEquals(5, count(rows));

        // With the normal routes back, the next reach of the end has to ask for that page again.
        ProductRoutes.register(server.router(), server.state());
        toEnd(rows);
        // The sixth promotion arrives from the page asked for again.
        waitFor(() -> count(rows) == 6);
        toEnd(rows);
        // The next request comes back empty, and the screen reports that there are no more
        // promotions.
        waitFor(() -> "暂无更多活动".equals(ShadowToast.getTextOfLatestToast()));

        ProductData products = server.state().data("products", ProductData.class);
        // Five new promotions for shop 101, ids 751 to 755, titled 新活动1 to 新活动5.
        for (int i = 1; i <= 5; i++) {
            ProductData.Promotion p = new ProductData.Promotion();
            p.id = 750 + i;
            p.shop = 101;
            p.title = "新活动" + i;
            products.promotions.add(p);
        }
        toEnd(rows);
        // Reaching 7 shows the screen asked again after the empty reply and added what came back.
        waitFor(() -> count(rows) == 7);
    }

    /** Scrolls the list back to its top, then to its end, as a user asking for more does. */
    private static void toEnd(RecyclerView rows) {
        // Going to the top and settling before each scroll to the end makes every call a new
        // movement to the last row.
        rows.scrollToPosition(0);
        AppHost.settle(200);
        rows.smoothScrollToPosition(count(rows) - 1);
    }

    /** P9: the brand's page is the URL jumpconnnection answers; the page names the brand; its QR code names it. */
    @Test
    public void brandPageShowsTheAnsweredUrl() throws Exception {
        logIn("seller01");
        // Brand 102 is the 滨江店 shop, and the page URL comes from the jumpconnnection reply.
        BrandDetailActivity brand = AppHost.open(BrandDetailActivity.class, new Intent().putExtra("brand_id", 102));
        // The answered URL carries cus=1001, seller01's id.
        String url = HOST + "files/brand/102.html?cus=1001";
        waitFor(() -> url.equals(shadowOf((WebView) brand.findViewById(R.id.brand_detail_wv)).getLastLoadedUrl()));
        String page = new String(served(url), StandardCharsets.UTF_8);
        // The served page names the brand and lists its product 实木餐桌.
        assertTrue(page, page.contains("<h2>魔方家居滨江店</h2>") && page.contains("实木餐桌"));

        // Share is found by its text in the window.
        find(brand.getWindow().getDecorView(), "分享").performClick();
        waitFor(ProductSession::shareDialogShows);
        // Brand 102's QR page URL carries shop -1 as well.
        assertEquals(PAGE + "brand?id=102&shop=-1", qrText(HOST + "files/qr/brand_102_-1.png"));
    }

    /** P10: with permission 999, "品牌全景" shows the panorama page the permission names. */
    @Test
    public void brandPanoramaShowsTheVrPage() throws Exception {
        BrandPanorameActivity vr = (BrandPanorameActivity) fromWorkbench("filiale01", "品牌全景");
        String url = HOST + "files/vr/2001.html";
        // The URL is read without a wait, so the page is already loaded by the time the screen is
        // open.
        assertEquals(url, shadowOf((WebView) vr.findViewById(R.id.training_system_web)).getLastLoadedUrl());
        // The served page holds the panorama marker text.
        assertTrue(new String(served(url), StandardCharsets.UTF_8).contains("720° 全景"));
    }
}
