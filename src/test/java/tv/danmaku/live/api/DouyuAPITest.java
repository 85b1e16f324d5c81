package tv.danmaku.live.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DouyuAPITest {
	private static final String KEY = "douyu-stand-in-key";

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}

	@Test
	public void signsTheSortedQueryWithTheKey() throws Exception {
		List<DouyuAPI.ParameterBean> get = new ArrayList<DouyuAPI.ParameterBean>(Arrays.asList(
				new DouyuAPI.ParameterBean("offset", "0"), new DouyuAPI.ParameterBean("q", "a b&c")));
		List<DouyuAPI.ParameterBean> post = new ArrayList<DouyuAPI.ParameterBean>(Arrays.asList(
				new DouyuAPI.ParameterBean("z", "2"), new DouyuAPI.ParameterBean("b", "1")));

		String url = DouyuAPI.getEncryptionString("live?", get, post);

		String query = url.substring(0, url.indexOf("&auth="));
		assertTrue(query, query.matches("live\\?aid=android&client_sys=android&offset=0&q=a\\+b%26c&time=\\d+"));
		assertEquals(md5(query + KEY + "&b=1&z=2"), url.substring(url.indexOf("&auth=") + 6));
	}

	@Test
	public void roomUrlCarriesTheIdInThePath() throws Exception {
		String url = DouyuAPI.getUrlRoomByID("42");
		String base = System.getProperty("douyu.api", "http://www.douyutv.com/api/v1") + "/";

		assertTrue(url, url.startsWith(base + "room/42?aid=android&client_sys=android&time="));
		String signed = url.substring(base.length(), url.indexOf("&auth="));
		assertEquals(md5(signed + KEY), url.substring(url.indexOf("&auth=") + 6));
	}
}
