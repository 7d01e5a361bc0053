/*
 * Downloads pictures over HttpURLConnection and composes share images, either a QR code placed on
 * a background or a white card with text and a QR code, then saves them as JPEG files under a
 * share folder. The asynchronous methods run on their own Thread and report back through
 * runOnUiThread to an ICorvertImage or ICorvertImage2 callback. getBitmap and download block the
 * caller, so they must not run on the UI thread. Each saved image uses a fixed file name, so a new
 * one overwrites the previous file.
 */
package com.velnofen.mofangyun.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads pictures and builds the share images (poster with QR code) as files.
 */
public class NetUtiles {

    /**
     * Width of the image made by bitmapCorvert, in pixels.
     */
    private static final int CARD_WIDTH = 720;

    /**
     * Result of bitmapCorvert, delivered on the UI thread.
     */
    public interface ICorvertImage {
        void corvertSuccess(File file);

        /**
         * Receives the text of the failure message shown to the user.
         */
        void corvertFail(String errorInfo);
    }

    /**
     * Result of getImageBitmap, delivered on the UI thread.
     */
    public interface ICorvertImage2 {
        /**
         * The two bitmaps in argument order; an entry is null when that url held no picture.
         */
        void corvertSuccess(List<Bitmap> bitmap);

        /**
         * Called when downloading either picture threw, for example because of a bad url or a
         * network error.
         */
        void covertFail();
    }

    /**
     * Downloads and decodes a picture on the calling thread (not the UI thread); null on failure.
     */
    public Bitmap getBitmap(String url) {
        // Every exception, including an invalid url, is turned into null, so callers cannot tell a
        // network error from a missing picture.
        try {
            return download(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 second limits for connecting and for each read, so a stalled server fails instead of
        // blocking the thread indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoInput(true);
        InputStream in = null;
        try {
            connection.connect();
            // A status other than 200 returns null instead of throwing; the finally block still
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = connection.getInputStream();
            // decodeStream returns null when the data is not a picture, so a 200 reply can still
            // give null.
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                in.close();
            }
            // Runs on every path, after the stream is closed.
            connection.disconnect();
        }
    }

    /**
     * Downloads both pictures on a worker thread. A bad url (for example null) reports covertFail.
     */
    public void getImageBitmap(final Activity activity, final String backgroundUrl, final String qrCodeUrl, final ICorvertImage2 callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Collected on the worker thread and only read inside the UI-thread runnable,
                // after both downloads have finished.
                final List<Bitmap> bitmaps = new ArrayList<>();
                boolean ok;
                try {
                    // Background first, then QR code, which fixes the list order the callback
                    // sees. If the first download throws, the second one is not tried.
                    bitmaps.add(download(backgroundUrl));
                    bitmaps.add(download(qrCodeUrl));
                    // A download that returns null (a non-200 reply or undecodable data) still
                    // counts as success and puts null in the list.
                    ok = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                // Copied into a final local so the inner runnable can read it.
                final boolean success = ok;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callBack.corvertSuccess(bitmaps);
                        } else {
                            callBack.covertFail();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Draws qrCode on the lower right of background (a quarter of its width wide) and saves the
     * result as a JPEG; null when it cannot be written.
     */
    public File mergeBitmap(Bitmap background, Bitmap qrCode) {
        // The result has the background's size. The QR code is scaled into a square a quarter of
        // that width, set in from the right and bottom edges by a twentieth of the width.
        int width = background.getWidth();
        int height = background.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        // Example: a width of 1080 gives qrSize 270 and margin 54. With a height of 1920, the
        // destination is left 756, top 1596, right 1026, bottom 1866.
        int qrSize = width / 4;
        int margin = width / 20;
        Rect dst = new Rect(width - margin - qrSize, height - margin - qrSize, width - margin, height - margin);
        // A null source rectangle means the whole QR bitmap is scaled into dst; the filter flag
        // smooths that scaling.
        canvas.drawBitmap(qrCode, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        return saveBitmap(result, "share_merge.jpg");
    }

    /**
     * Builds a white card on a worker thread: the heading (titleRes), the optional title and
     * content lines, then the QR code picture from qrImageUrl; saved as a JPEG file.
     */
    public void bitmapCorvert(final Activity activity, final String qrImageUrl, int titleRes, final String content,
                              final String title, final ICorvertImage callBack) {
        // The heading string is read on the calling thread before the worker starts, so only plain
        // strings cross into the thread.
        final String heading = activity.getString(titleRes);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap qrCode = getBitmap(qrImageUrl);
                // A failed QR download skips drawing, and a failed save gives null; both end in
                // corvertFail.
                final File file = qrCode == null ? null : drawCard(heading, title, content, qrCode);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null) {
                            callBack.corvertSuccess(file);
                        } else {
                            callBack.corvertFail("图片生成失败");
                        }
                    }
                });
            }
        }).start();
    }

    private File drawCard(String heading, String title, String content, Bitmap qrCode) {
        int padding = 40;
        // Text wraps within 720 - 2×40 = 640 pixels.
        int textWidth = CARD_WIDTH - padding * 2;
        TextPaint headPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        headPaint.setColor(Color.BLACK);
        headPaint.setTextSize(40);
        headPaint.setFakeBoldText(true);
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(30);

        List<StaticLayout> layouts = new ArrayList<>();
        layouts.add(new StaticLayout(heading, headPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false));
        // An empty or null title or content adds no layout and no gap, so the card gets shorter
        // instead of leaving a blank band.
        if (title != null && !title.equals("")) {
            layouts.add(new StaticLayout(title, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false));
        }
        if (content != null && !content.equals("")) {
            layouts.add(new StaticLayout(content, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false));
        }
        int qrSize = CARD_WIDTH / 2;
        // Height is the top padding, each layout's height plus 20, then the 360-pixel QR square
        // plus 40. For example, a 47-pixel heading and a 35-pixel title give 40+67+55+400 = 562.
        int height = padding;
        for (StaticLayout layout : layouts) {
            height += layout.getHeight() + padding / 2;
        }
        height += qrSize + padding;

        Bitmap card = Bitmap.createBitmap(CARD_WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.WHITE);
        int y = padding;
        for (StaticLayout layout : layouts) {
            canvas.save();
            // Each layout is drawn from its own origin, so the canvas is moved to the left padding
            // and the running y, and restored afterwards.
            canvas.translate(padding, y);
            layout.draw(canvas);
            canvas.restore();
            y += layout.getHeight() + padding / 2;
        }
        // The QR square is centred horizontally: (720 - 360) / 2 = 180, so it spans x 180 to 540,
        // starting at the y left after the last text.
        int left = (CARD_WIDTH - qrSize) / 2;
        canvas.drawBitmap(qrCode, null, new Rect(left, y, left + qrSize, y + qrSize), new Paint(Paint.FILTER_BITMAP_FLAG));
        return saveBitmap(card, "share_qrcode.jpg");
    }

    private File saveBitmap(Bitmap bitmap, String fileName) {
        // The file goes in the share folder from SDCardUtils.getPath. A fixed name means each call
        // replaces the earlier image.
        File file = new File(SDCardUtils.getPath("magicCloud" + File.separator + "share"), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 has no alpha, so any transparent area is saved in an opaque
            // colour; the card avoids this by filling with white first.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
