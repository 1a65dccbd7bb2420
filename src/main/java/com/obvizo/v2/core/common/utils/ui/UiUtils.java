/*
 * Static helpers for lists, colours and bitmaps.
 */
package com.obvizo.v2.core.common.utils.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;

public class UiUtils {

    /** Puts the list back at its start. */
    public static void reinitRecyclerView(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(0);
    }

    /** The colour with an opacity from 0 (transparent) to 1 (opaque). */
    public static int addOpacity(int color, float opacity) {
        // Replaces the alpha byte: opacity 0.5 gives round(127.5) = 128, so 0xFF3366 becomes
        // 0x80FF3366; opacity must stay within 0 to 1.
        return Math.round(opacity * 255) << 24 | color & 0x00FFFFFF;
    }

    /** A copy of the bitmap with every visible pixel in the colour. */
    public static Bitmap createColoredBitmap(Bitmap bitmap, int color) {
        Bitmap colored = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each source pixel's alpha and takes the colour's RGB, so transparent areas
        // stay transparent.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(colored).drawBitmap(bitmap, 0, 0, paint);
        return colored;
    }
}
