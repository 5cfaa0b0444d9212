package util;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;

/**
 * Screen measures for the tooltip overlay: dp to pixels and the insets of the system bars that the
 * overlay keeps clear of.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** the height of the status bar */
    public static int getTopInset(Context context) {
        return dimension(context, "status_bar_height");
    }

    /** the navigation bar below the content, as a point whose y is its height */
    public static Point getBottomInset(Context context) {
        return new Point(0, dimension(context, "navigation_bar_height"));
    }

    /** the navigation bar right of the content (landscape), as a point whose x is its width */
    public static Point getRightInset(Context context) {
        return new Point(dimension(context, "navigation_bar_width"), 0);
    }

    private static int dimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
