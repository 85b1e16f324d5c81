/*
 * Converts between dp and px with the display density, read once and cached; results round half
 * up, so 3dp at density 1.5 gives 5px.
 */
package tv.danmaku.live.util;

import android.content.Context;

public class DensityUtil {
    private static float density = 1.0F;
	public static int dip2px(Context context, float dipValue) {
        if(density == 1) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (density * dipValue + 0.5F);
    }

    public static int px2dip(Context context, float pxValue) {
        if(density == 1) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return (int) (pxValue / density + 0.5F);
    }

}
