// Stand-in server (not app code): draws the images it serves (plain PNGs) with java.awt.
package server;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

public class Images {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    public static Color color(String hex) {
        return hex == null ? Color.GRAY : Color.decode(hex);
    }

    /** A plain coloured picture with a word in its middle. */
    public static byte[] word(String text, Color bg, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start(img, bg);
        g.setColor(Color.WHITE);
        int size = h / 3;
        FontMetrics m;
        do {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
            m = g.getFontMetrics();
            size--;
        } while (size > 8 && m.stringWidth(text) > w * 4 / 5);
        g.drawString(text, (w - m.stringWidth(text)) / 2, (h - m.getHeight()) / 2 + m.getAscent());
        g.dispose();
        return png(img);
    }

    /** A captcha picture of the code: tilted letters over noise lines. */
    public static byte[] captcha(String code, Random r) {
        int w = 30 * code.length() + 20, h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = start(img, new Color(235, 240, 245));
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 8; i++) {
            g.setColor(new Color(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            g.drawLine(r.nextInt(w), r.nextInt(h), r.nextInt(w), r.nextInt(h));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        for (int i = 0; i < code.length(); i++) {
            Graphics2D c = (Graphics2D) g.create();
            c.translate(12 + i * 30, 34);
            c.rotate((r.nextDouble() - 0.5) * 0.6);
            c.setColor(new Color(r.nextInt(120), r.nextInt(120), r.nextInt(120)));
            c.drawString(String.valueOf(code.charAt(i)), 0, 0);
            c.dispose();
        }
        g.dispose();
        return png(img);
    }

    private static Graphics2D start(BufferedImage img, Color bg) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(bg);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        return g;
    }

    public static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
