package com.al.albaniaiptv.Utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * How many grid columns fit the screen's width.
 */
public class NumCo {
    private static final int TILE_DP = 120, POSTER_DP = 150;

    /** Channel tiles across the screen, at least one. */
    public static int calculateNoOfColumns(Context context) {
        return columns(context, TILE_DP);
    }

    /** Film posters across the screen, at least one. */
    public static int fcalculateNoOfColumns(Context context) {
        return columns(context, POSTER_DP);
    }

    private static int columns(Context context, int columnDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is the width in dp divided by the column width. For example, 1080 px at density 3
        // is 360 dp, giving 3 tiles of 120 or 2 posters of 150. Anything under one column still
        // gives 1.
        return Math.max(1, (int) (metrics.widthPixels / metrics.density / columnDp));
    }
}
