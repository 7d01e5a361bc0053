// Stand-in server (not app code): makeQRCode for every caller (activities, products, brands, news, shop promotions, invitations).
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static server.Router.json;
import static server.Router.reply;

/**
 * Two request shapes reach makeQRCode:
 * P1 (type: C product, G activity, H invitation), P2 (the product/activity id), P3 (the seller's id), node3_id, ishyaline;
 * or id, user_id (the brand/shop id), type (2 news, 3 shop promotion, 4 brand).
 * The answer is the URL of a PNG whose QR code holds the page link naming what was asked for.
 */
public class QrRoutes {
    static final int SIZE = 430;
    static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("C", "product");
        PAGES.put("G", "activity");
        PAGES.put("H", "invitation");
        PAGES.put("2", "news");
        PAGES.put("3", "shopActivity");
        PAGES.put("4", "brand");
    }

    private final State s;

    private QrRoutes(State s) {
        this.s = s;
    }

    public static void register(Router r, State s) {
        r.on("makeQRCode", new QrRoutes(s)::make);
    }

    MockResponse make(Router.Req req) throws WriterException {
        String link;
        String file;
        boolean hyaline = Boolean.parseBoolean(req.str("ishyaline"));
        String type = req.str("P1");
        if (type != null) {
            String page = PAGES.get(type);
            Integer userId = req.num("P3");
            State.Account a = userId == null ? null : s.accountById(userId);
            if (page == null || !Character.isLetter(type.charAt(0))) return json(reply("1", "二维码类型错误", null));
            if (a == null) return json(reply("1", "用户不存在", null));
            Integer id = req.num("P2");
            if (id == null && "C".equals(type)) return json(reply("1", "缺少产品id", null));
            String node3 = req.str("node3_id");
            if (node3 == null || node3.isEmpty()) node3 = s.group(a) == null ? "" : String.valueOf(s.group(a).shop_id);
            link = "mp/app/index.html#/" + page + "?" + (id == null ? "" : "id=" + id + "&") + "seller=" + a.id + "&node3=" + node3;
            file = page + "_" + (id == null ? "" : id + "_") + a.id + "_" + node3;
        } else {
            type = req.str("type");
            String page = type == null ? null : PAGES.get(type);
            String id = req.str("id");
            Integer shopId = req.num("user_id");
            if (page == null || Character.isLetter(type.charAt(0))) return json(reply("1", "二维码类型错误", null));
            if (id == null || id.isEmpty() || shopId == null) return json(reply("1", "参数错误", null));
            link = "mp/app/index.html#/" + page + "?id=" + id + "&shop=" + shopId;
            file = page + "_" + id.replaceAll("[^0-9A-Za-z]", "") + "_" + shopId;
        }
        String path = "files/qr/" + file + (hyaline ? "_t" : "") + ".png";
        s.files.put(path, qr(s.url(link), hyaline));
        return json(reply("0", "成功", s.url(path)));
    }

    /** A QR code picture of the text; a "hyaline" one has a transparent background. */
    static byte[] qr(String text, boolean hyaline) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_ARGB);
        int bg = hyaline ? 0x00FFFFFF : 0xFFFFFFFF;
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : bg);
        }
        return Images.png(img);
    }
}
