// Stand-in art: writes the PNG images that stand in for the app's missing ones (README, "Stand-in art").
// Each is one solid shape at the size its view needs (xhdpi, 2 px a dp) with the word of the control it is on:
// "cut" words are holes in the shape (the view's tint colours the shape, the word shows what lies behind),
// "white" words are drawn in white on the shape.
// Usage: java scripts/StandInArt.java src/main/res
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public class StandInArt {
    static final int PX_PER_DP = 2;
    static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf";

    // folder, name, width dp, height dp, inset dp, shape, colour, word style, word
    static final Object[][] IMAGES = {
        {"mipmap-xhdpi", "ic_launcher", 48, 48, 0, "square", 0xFF5E35B1, "white", "CAG TV"},
        {"drawable-xhdpi", "ic_left_bar_home", 48, 48, 4, "square", 0xFF787878, "cut", "Home"},
        {"drawable-xhdpi", "ic_left_bar_search", 48, 48, 4, "square", 0xFF787878, "cut", "Search"},
        {"drawable-xhdpi", "ic_left_bar_playlist", 48, 48, 4, "square", 0xFF787878, "cut", "Playlists"},
        {"drawable-xhdpi", "ic_left_bar_history", 48, 48, 4, "square", 0xFF787878, "cut", "History"},
        {"drawable-xhdpi", "ic_left_bar_setting", 48, 48, 4, "square", 0xFF787878, "cut", "Settings"},
        {"drawable-xhdpi", "ic_delete_playlist", 40, 40, 2, "square", 0xFF787878, "cut", "Delete"},
        {"drawable-xhdpi", "ic_edit_playlist", 40, 40, 2, "square", 0xFF787878, "cut", "Rename"},
        {"drawable-xhdpi", "p_ic_back", 40, 24, 0, "pill", 0xFF1E88E5, "cut", "Back"},
        {"drawable-xhdpi", "p_ic_player_back", 48, 32, 2, "pill", 0xCC546E7A, "white", "Back"},
        {"drawable-xhdpi", "p_ic_fast_rewind_32", 48, 32, 0, "pill", 0xCC00897B, "white", "Rewind"},
        {"drawable-xhdpi", "p_ic_fast_rewind_40", 60, 40, 0, "pill", 0xCC00897B, "white", "Rewind"},
        {"drawable-xhdpi", "p_ic_fast_forward_32", 48, 32, 0, "pill", 0xCC3949AB, "white", "Forward"},
        {"drawable-xhdpi", "p_ic_fast_forward_40", 60, 40, 0, "pill", 0xCC3949AB, "white", "Forward"},
        {"drawable-xhdpi", "p_ic_share", 48, 48, 6, "square", 0xFF8E24AA, "white", "Share"},
        {"drawable-xhdpi", "p_ic_download", 48, 48, 6, "square", 0xFF1E88E5, "white", "Download"},
        {"drawable-xhdpi", "p_ic_downloaded", 48, 48, 6, "square", 0xFF43A047, "white", "Downloaded"},
        {"drawable-xhdpi", "p_ic_search", 48, 48, 6, "square", 0xFF1E88E5, "white", "Search"},
        {"drawable-xhdpi", "p_ic_video_more", 32, 32, 2, "circle", 0xFF757575, "white", "More"},
        {"drawable-xhdpi", "p_ic_grid", 48, 48, 6, "square", 0xFF00897B, "white", "Grid"},
        {"drawable-xhdpi", "ic_live_chat", 48, 48, 4, "circle", 0xFFF4511E, "white", "Chat"},
    };

    public static void main(String[] args) throws Exception {
        File res = new File(args.length > 0 ? args[0] : "src/main/res");
        Font base = new File(FONT).isFile()
            ? Font.createFont(Font.TRUETYPE_FONT, new File(FONT)) : new Font(Font.SANS_SERIF, Font.BOLD, 12);
        for (Object[] image : IMAGES) {
            File dir = new File(res, (String) image[0]);
            dir.mkdirs();
            File file = new File(dir, image[1] + ".png");
            write(draw(image, base), file, "Stand-in art for @" + ((String) image[0]).replace("-xhdpi", "") + "/"
                + image[1] + ": one shape with the word \"" + image[8] + "\" (scripts/StandInArt.java)");
            System.out.println(file);
        }
    }

    static BufferedImage draw(Object[] image, Font base) {
        int width = (int) image[2] * PX_PER_DP;
        int height = (int) image[3] * PX_PER_DP;
        int inset = (int) image[4] * PX_PER_DP;
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        int w = width - 2 * inset;
        int h = height - 2 * inset;
        g.setColor(new Color((int) image[6], true));
        switch ((String) image[5]) {
            case "circle":
                int d = Math.min(w, h);
                g.fill(new Ellipse2D.Float((width - d) / 2f, (height - d) / 2f, d, d));
                w = h = (int) (d * 0.8);
                break;
            case "pill":
                g.fill(new RoundRectangle2D.Float(inset, inset, w, h, h, h));
                w -= h / 2;
                break;
            default:
                g.fill(new RoundRectangle2D.Float(inset, inset, w, h, w / 4f, h / 4f));
        }
        String word = (String) image[8];
        float size = h * 0.5f;
        FontMetrics metrics;
        do {
            g.setFont(base.deriveFont(Font.BOLD, size));
            metrics = g.getFontMetrics();
            size -= 0.5f;
        } while (metrics.stringWidth(word) > w * 0.88f && size > 6);
        if ("cut".equals(image[7])) {
            g.setComposite(AlphaComposite.DstOut);
            g.setColor(Color.BLACK);
        } else {
            g.setColor(Color.WHITE);
        }
        g.drawString(word, (width - metrics.stringWidth(word)) / 2f,
            (height - metrics.getAscent() - metrics.getDescent()) / 2f + metrics.getAscent());
        g.dispose();
        return img;
    }

    static void write(BufferedImage img, File file, String comment) throws Exception {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("png").next();
        IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(img), null);
        IIOMetadataNode entry = new IIOMetadataNode("tEXtEntry");
        entry.setAttribute("keyword", "Comment");
        entry.setAttribute("value", comment);
        IIOMetadataNode text = new IIOMetadataNode("tEXt");
        text.appendChild(entry);
        IIOMetadataNode root = new IIOMetadataNode("javax_imageio_png_1.0");
        root.appendChild(text);
        metadata.mergeTree("javax_imageio_png_1.0", root);
        file.delete();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.write(new IIOImage(img, null, metadata));
        }
        writer.dispose();
    }
}
