/*
 * Reads and draws an activity's view tree without a renderer. texts and png both walk from the
 * decor view depth first, parents before children. Both stop at any view that is not VISIBLE, so a
 * hidden container hides everything under it. png paints onto a BufferedImage sized to the decor
 * view, using window coordinates so nested views land where the layout put them.
 */
package com.elvora.lifeserve;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * What a screen shows: the texts of its visible views, and a PNG drawn from its view tree (each
 * view's box, background colour, image outline and text), since no native renderer runs here.
 */
public final class ScreenDump {
    private ScreenDump() {}

    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Text is trimmed and blank texts are dropped, so padding spaces and empty labels
            // never reach the list.
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static void png(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps the image at least one pixel each way, since BufferedImage
        // rejects a zero size when nothing has been laid out.
        BufferedImage img = new BufferedImage(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        // The white fill comes first, so areas with no coloured background read as white.
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
        draw(root, g);
        g.dispose();
        // Creates missing folders so the first run can write the file.
        file.getParentFile().mkdirs();
        ImageIO.write(img, "png", file);
    }

    private static void draw(View v, Graphics2D g) {
        // Zero-size views are skipped along with their children, since nothing of them is on
        // screen.
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return;
        int[] at = new int[2];
        // Window coordinates are absolute, so no offsets need to be passed down the recursion.
        v.getLocationInWindow(at);
        Drawable bg = v.getBackground();
        if (bg instanceof ColorDrawable) {
            // The true flag keeps the alpha of the ARGB colour, so a translucent background blends
            // over what is already drawn.
            g.setColor(new Color(((ColorDrawable) bg).getColor(), true));
            g.fillRect(at[0], at[1], v.getWidth(), v.getHeight());
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            g.setColor(Color.GRAY);
            g.setStroke(new BasicStroke(1));
            // Only images get an outline; the width and height minus one keep the one-pixel
            // rectangle inside the view's box.
            g.drawRect(at[0], at[1], v.getWidth() - 1, v.getHeight() - 1);
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            g.setColor(new Color(t.getCurrentTextColor(), true));
            // The baseline sits at mid-height plus 5 pixels, after the left padding, which puts
            // 12-point glyphs around the view's vertical middle.
            g.drawString(t.getText().toString(), at[0] + t.getPaddingLeft(), at[1] + v.getHeight() / 2 + 5);
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Children are drawn after their parent, so they paint over its background.
            for (int i = 0; i < group.getChildCount(); i++) draw(group.getChildAt(i), g);
        }
    }
}
