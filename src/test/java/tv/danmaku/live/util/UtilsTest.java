package tv.danmaku.live.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void eachTagBecomesAnImageSpanWithTheFallbackImage() {
		Context context = RuntimeEnvironment.getApplication();
		String plain = "no emotion [emot:";
		assertSame(plain, EmotionUtils.getEmotionSpannedString(context, plain, 24));

		Spanned spanned = (Spanned) EmotionUtils.getEmotionSpannedString(context, "a[emot:x1][emot:x2]b", 24);
		ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
		assertEquals(2, spans.length);
		assertEquals(1, spanned.getSpanStart(spans[0]));
		assertEquals(10, spanned.getSpanEnd(spans[0]));
		assertEquals(10, spanned.getSpanStart(spans[1]));
		assertEquals(24, spans[0].getDrawable().getBounds().width());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void densityConvertsBothWaysAndRounds() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(15, DensityUtil.dip2px(context, 10));
		assertEquals(2, DensityUtil.dip2px(context, 1.1f));
		assertEquals(10, DensityUtil.px2dip(context, 15));
	}
}
