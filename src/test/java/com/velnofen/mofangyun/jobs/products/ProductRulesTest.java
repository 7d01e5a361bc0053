/*
 * Checks the server's product, QR, news and file rules over HTTP, plus two app-side cases run
 * under Robolectric. Each test gets a fresh StubServer from setUp, which tearDown shuts down. post
 * sends a JSON body to UrlTools.Services plus an endpoint and parses the reply. code, rows and
 * field then narrow that reply to its "code", its paged data array or one row's value. QR images
 * and files are fetched by URL through ProductSession.served and qrText, under its HOST and PAGE.
 * The last two tests open a screen or build a view without the HTTP helpers.
 */
package com.velnofen.mofangyun.jobs.products;

import static com.velnofen.mofangyun.jobs.products.ProductSession.HOST;
import static com.velnofen.mofangyun.jobs.products.ProductSession.PAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnofen.mofangyun.R;
import com.velnofen.mofangyun.activity.news.NewsInforActivity;
import com.velnofen.mofangyun.utils.SharePerforenceUtils;
import com.velnofen.mofangyun.utils.UrlTools;
import com.velnofen.mofangyun.witget.RetrocationView;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppHost;
import server.StubServer;

/** The stand-in server's rules the products jobs rest on, and an app branch around them. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own client.
     */
    private final OkHttpClient http = new OkHttpClient();
    /**
     * Assigned in setUp and shut down in tearDown, so no test sees another's server state.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private JsonObject post(String endpoint, String json) throws IOException {
        // The charset is named in the media type, so the Chinese titles in the filters go out as
        // UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // try-with-resources closes the response even when parsing throws.
        try (Response r = http.newCall(new Request.Builder().url(UrlTools.Services + endpoint).post(body).build()).execute()) {
            // A reply that is not a JSON object makes getAsJsonObject throw, which fails the test.
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    private String code(String endpoint, String json) throws IOException {
        // The tests read "1" as a refusal.
        return post(endpoint, json).get("code").getAsString();
    }

    /** The rows of a paged answer ({"page":p,"pageSize":n,"param":{...}}). */
    private JsonArray rows(String endpoint, int page, int size, String param) throws IOException {
        // The JSON is built by concatenation, so param must already be valid member text, e.g.
        // "\"sys_user_id\":\"3001\"". A reply with no result or data object fails with a null
        // dereference.
        return post(endpoint, "{\"page\":" + page + ",\"pageSize\":" + size + ",\"param\":{" + param + "}}")
                .getAsJsonObject("result").getAsJsonArray("data");
    }

    private static String field(JsonArray rows, int i, String key) {
        // getAsString gives a number's text, so prices compare as text such as "8999.0".
        return rows.get(i).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void productsFilterBySeriesAndTitleAndPageWithTheirLowestPrice() throws IOException {
        String shop = "\"shopId\":101,\"product_title\":";
        // A second page of 20 holding 2 rows shows that the unfiltered list of shop 101 runs past
        // one page.
        assertEquals(2, rows("queryshopallproducts", 2, 20, "\"series_id\":\"\"," + shop + "\"\"").size());
        // series_id takes a comma-separated list; here both series 11 and 21 together yield 8
        // rows.
        assertEquals(8, rows("queryshopallproducts", 1, 20, "\"series_id\":\"11,21\"," + shop + "\"\"").size());
        // The title filter matches a part of the title, not only whole titles.
        assertEquals(4, rows("queryshopallproducts", 1, 20, "\"series_id\":\"\"," + shop + "\"沙发\"").size());
        JsonArray leather = rows("queryshopallproducts", 1, 20, "\"series_id\":\"11\"," + shop + "\"真皮\"");
        assertEquals("意式真皮沙发", field(leather, 0, "product_title"));
        // min_price comes back as a number whose text is "8999.0".
        assertEquals("8999.0", field(leather, 0, "min_price"));
    }

    @Test
    public void propertiesNameOneColourAndStandardPair() throws IOException {
        // Lists the standard entries for one product and colour; index 1 must be the one named
        // "四人位".
        JsonArray standards = post("getselectpropertiesbycolor", "{\"productId\":1201,\"color_model\":\"深灰\"}").getAsJsonArray("result");
        assertEquals("四人位", field(standards, 1, "standard"));
        // Chains the two calls: the id from the listed entry picks one colour and standard pair,
        // whose price and picture are then read.
        JsonObject p = post("selectproperties", "{\"productId\":1201,\"id\":" + field(standards, 1, "id") + "}").getAsJsonObject("result");
        assertEquals(4999.0, p.get("price").getAsDouble(), 0);
        assertEquals(HOST + "files/product/1201_c2.png", p.get("color_url").getAsString());
        // A colour the product lacks gives an empty array, not a refusal.
        assertEquals(0, post("getselectpropertiesbycolor", "{\"productId\":1201,\"color_model\":\"大红\"}").getAsJsonArray("result").size());
        // An id that is not among this product's properties is refused with code "1".
        assertEquals("1", code("selectproperties", "{\"productId\":1201,\"id\":120150}"));
        assertEquals("1", code("productdetails", "{\"productId\":-1}"));
    }

    /** Each caller's fields name what its QR code holds; a "hyaline" one is transparent; a bad ask is refused. */
    @Test
    public void qrCodesNameWhatEachCallerAsksFor() throws Exception {
        // Each pair holds the request members and the path expected after PAGE. The first two use
        // the P1/P2/P3/node3_id form and the rest the id/user_id/type form.
        String[][] asks = {
                {"\"P1\":\"C\",\"P2\":1205,\"P3\":1002,\"node3_id\":\"3001\",\"ishyaline\":false", "product?id=1205&seller=1002&node3=3001"},
                {"\"P1\":\"H\",\"P3\":1001,\"node3_id\":\"3001\",\"ishyaline\":true", "invitation?seller=1001&node3=3001"},
                {"\"id\":\"503\",\"user_id\":101,\"type\":2", "news?id=503&shop=101"},
                {"\"id\":\"701\",\"user_id\":101,\"type\":3", "shopActivity?id=701&shop=101"},
                {"\"id\":\"104\",\"user_id\":101,\"type\":4", "brand?id=104&shop=101"}};
        for (String[] ask : asks) {
            // The result is the URL of a served image, not the image itself.
            String url = post("makeQRCode", "{" + ask[0] + "}").get("result").getAsString();
            assertEquals(PAGE + ask[1], ProductSession.qrText(url));
            int corner = ImageIO.read(new ByteArrayInputStream(ProductSession.served(url))).getRGB(0, 0);
            // Only the second request ends with "ishyaline":true, so only it expects a corner
            // alpha of 0; the rest expect 0xFF. >>> 24 takes the alpha byte without sign
            // extension.
            assertEquals(ask[0].endsWith("true") ? 0 : 0xFF, corner >>> 24);
        }
        // Each of these three lacks a member, or names seller 4242, that the accepted requests
        // above supply, and each is refused.
        assertEquals("1", code("makeQRCode", "{\"P1\":\"C\",\"P3\":1001}"));
        assertEquals("1", code("makeQRCode", "{\"P1\":\"C\",\"P2\":1201,\"P3\":4242}"));
        assertEquals("1", code("makeQRCode", "{\"user_id\":101,\"type\":2}"));
    }

    /** News of a group, comments of an article, pictures and pages only of stored records. */
    @Test
    public void newsCommentsAndPicturesBelongToStoredRecords() throws Exception {
        // News is filtered by sys_user_id: group 3001 has 3 articles and 2001 has none.
        assertEquals(3, rows("querynews", 1, 100, "\"sys_user_id\":\"3001\"").size());
        assertEquals(0, rows("querynews", 1, 100, "\"sys_user_id\":\"2001\"").size());
        // 2024-05-20 09:30 in China, as the detail screen formats it
        assertEquals("1716168600000", post("queryarticledetails", "{\"id\":\"501\"}").getAsJsonObject("result").get("create_time").getAsString());
        // Page 2 with a page size of 2 starts at the third comment.
        assertEquals("陈女士", field(rows("queryapparticleevaluation", 2, 2, "\"article_id\":\"501\""), 0, "customer_name"));
        assertEquals("1", code("queryarticledetails", "{\"id\":\"999\"}"));
        // A mix of stored and unstored picture and page paths.
        for (String path : new String[]{"product/1201_3.png", "product/1201_4.png", "brand/104.html", "brand/999.png"}) {
            try (Response r = http.newCall(new Request.Builder().url(HOST + "files/" + path).build()).execute()) {
                // The expected status comes from the path: 200 when it contains "_3" or "104",
                // otherwise 404. The path is the failure message.
                assertEquals(path, path.contains("_3") || path.contains("104") ? 200 : 404, r.code());
            }
        }
    }

    /** Without a group (node3) the news screen asks for nothing and says there is none. */
    @Test
    public void newsWithoutAGroupSaysThereIsNone() {
        // commit writes at once, so the screen reads prefs with nothing stored before it starts.
        SharePerforenceUtils.getInstance(RuntimeEnvironment.getApplication()).mEditor.clear().commit();
        NewsInforActivity news = AppHost.open(NewsInforActivity.class, new Intent());
        AppHost.settle(300);
        // The toast is the only sign that the screen found nothing to ask for.
        assertEquals("抱歉,暂无资讯", ShadowToast.getTextOfLatestToast());
        // A null adapter shows that no list was ever filled.
        assertNull(((RecyclerView) news.findViewById(R.id.news_infomation_recycle)).getAdapter());
    }

    /** The sliding container inflated from a layout (its XML constructor) holds the child the layout gives it. */
    @Test
    public void slidingContainerInflatesFromALayout() {
        // The attribute set makes the two-argument (XML) constructor the one under test.
        RetrocationView view = new RetrocationView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        TextView child = new TextView(RuntimeEnvironment.getApplication());
        view.addView(child);
        assertEquals(1, view.getChildCount());
        // assertSame checks that the added child itself is held, not a copy.
        assertSame(child, view.getChildAt(0));
    }
}
