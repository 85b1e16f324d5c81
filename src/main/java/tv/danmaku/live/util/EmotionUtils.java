/*
 * Replaces each "[emot:tag]" token in a string with an image span drawn from the matching PNG
 * asset. Decoded drawables are cached by tag in an LRU cache sized by bitmap bytes up to 5 MB, and
 * a bitmap is recycled when its entry is evicted or removed. A tag with no asset falls back to the
 * "excited" image.
 */
package tv.danmaku.live.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.danmaku.util.IOUtils;

public class EmotionUtils {

    private static final int MAX_SIZE = 5 * 1024 * 1024;
    private static final String TAG = "Emotions";
    /**
     * The reluctant ".*?" makes "[emot:a][emot:b]" give the tags a and b, not one tag "a][emot:b".
     */
    private static Pattern sEmotionPattern = Pattern.compile("\\[emot:(.*?)\\]");

    private static LruCache<String, Drawable> sEmotionsCaches = new LruCache<String, Drawable>(MAX_SIZE) {
        @Override
        protected int sizeOf(String key, Drawable value) {
            // A drawable that is not a BitmapDrawable counts as a fixed 576 units against the
            // 5,242,880 limit.
            return value instanceof BitmapDrawable ? ((BitmapDrawable) value).getBitmap().getByteCount() : 24 * 24;
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, Drawable oldValue, Drawable newValue) {
            Log.i(TAG, "removed cache:" + key);
            // When put replaces a key with a new drawable, the old bitmap is left alone; only
            // eviction or plain removal recycles it.
            if (evicted || newValue == null) {
                if (oldValue instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) oldValue).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                oldValue.setCallback(null);
            }
        }
    };

    /**
     * Returns s unchanged when it has no token. The square bounds grow to the image's intrinsic
     * width when that exceeds minsize, and the raised value carries over to later tokens in the
     * same call: with minsize 20 and a first image 32 wide, later new images get at least 32.
     */
    public static CharSequence getEmotionSpannedString(Context context,
                                                       String s, int minsize) {
        Matcher matcher = sEmotionPattern.matcher(s);
        if (matcher.find()) {
            SpannableStringBuilder sb = SpannableStringBuilder.valueOf(s);
            do {
                String tag = matcher.group(1);
                Drawable d;
                InputStream in = null;
                // A cache hit reuses the drawable together with the bounds set when it was first
                // decoded.
                if ((d = sEmotionsCaches.get(tag)) == null) {
                    try {
                        in = getEmotionStream(context, tag);
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        d = new BitmapDrawable(context.getResources(), bitmap);
                        sEmotionsCaches.put(tag, d);
                        int want = d.getIntrinsicWidth();
                        if (minsize < want) {
                            minsize = want;
                        }
                        d.setBounds(0, 0, minsize, minsize);
                    } finally {
                        // Closes the asset stream even when decoding throws.
                        IOUtils.closeQuietly(in);
                    }
                }
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                int start = matcher.start();
                int end = matcher.end();
                // The span covers exactly the token's characters, so text typed at either edge
                // falls outside it.
                sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } while (matcher.find());
            return sb;
        }
        return s;
    }

    /**
     * The tag "smile" opens "emoji/emoji_smile.png" from the assets.
     */
    private static InputStream getEmotionStream(Context context, String tag) {
        InputStream in;
        Log.i(TAG, "getEmotionStream: " + tag);
        try {
            in = context.getAssets().open("emoji/emoji_" + tag + ".png", AssetManager.ACCESS_STREAMING);
        } catch (IOException e) {
            // fall back to a default emotion when the asset is missing
            in = getEmotionStream(context, "excited");
        }
        return in;
    }

}
