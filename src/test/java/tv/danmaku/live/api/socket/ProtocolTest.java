package tv.danmaku.live.api.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tv.danmaku.live.api.socket.response.ChatMessage;
import tv.danmaku.live.api.socket.response.DonateRes;
import tv.danmaku.live.api.socket.response.Error;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

	/** A frame as ResponseHandler reads it: length, 8 header bytes, the text, 2 trailing bytes. */
	private static byte[] frame(String text) {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		return ByteBuffer.allocate(body.length + 14).order(ByteOrder.LITTLE_ENDIAN).putInt(body.length + 10)
				.putInt(body.length + 10).putInt(0).put(body).putShort((short) 0).array();
	}

	private static Bundle bundle(String... pairs) {
		Bundle bundle = new Bundle();
		for (int i = 0; i < pairs.length; i += 2) {
			bundle.putString(pairs[i], pairs[i + 1]);
		}
		return bundle;
	}

	@Test
	public void requestFramesAndEscapesItsPairs() {
		Request request = Request.getJoinRequest("1/2", "a@b");
		String text = "type@=joingroup/rid@=1@S2/gid@=a@Ab/";
		assertEquals(text, request.toString());

		ByteBuffer data = ByteBuffer.wrap(request.data.array()).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(text.length() + 13, data.capacity());
		assertEquals(text.length() + 9, data.getInt(0));
		assertEquals(text.length() + 9, data.getInt(4));
		assertEquals(Request.FILL, data.getShort(8));
		assertEquals(0, data.getShort(10));
		assertEquals(text, new String(request.data.array(), 12, text.length(), StandardCharsets.UTF_8));
		assertEquals(0, data.get(data.capacity() - 1));
		// The escaping reads back through the responses' decode.
		assertEquals("1/2", new ChatMessage(bundle("content", "1@S2")).getContent());
	}

	@Test
	public void decodeContentKeepsPairsAndTheLastOfARepeatedKey() {
		Bundle data = ResponseHandler.decodeContent("type@=loginres/junk/rid@=1/rid@=2/");
		assertEquals("loginres", data.getString("type"));
		assertEquals("2", data.getString("rid"));
		assertEquals(2, data.size());
	}

	@Test
	public void getSubContentReadsOneFrameAndRejectsBadLengths() throws IOException {
		ByteArrayOutputStream two = new ByteArrayOutputStream();
		two.write(frame("type@=a/"));
		two.write(frame("type@=b/"));
		ByteArrayInputStream in = new ByteArrayInputStream(two.toByteArray());
		assertEquals("type@=a/", ResponseHandler.getSubContent(in));
		assertEquals("type@=b/", ResponseHandler.getSubContent(in));
		// A frame that arrives a byte at a time reads the same.
		InputStream trickle = new ByteArrayInputStream(frame("type@=c/")) {
			@Override
			public synchronized int read(byte[] b, int off, int len) {
				return super.read(b, off, Math.min(len, 1));
			}
		};
		assertEquals("type@=c/", ResponseHandler.getSubContent(trickle));

		for (int length : new int[] { 9, 65537 }) {
			byte[] bad = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(length).array();
			try {
				ResponseHandler.getSubContent(new ByteArrayInputStream(bad));
				fail("length " + length);
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void serverListUnescapesRecordsAndDefaultsThePort() {
		List<DanmakuServer> servers = ResponseHandler.getServerList(
				"id@A=1@Sip@A=127.0.0.1@Sport@A=12601@S@Sid@A=2@Sip@A=127.0.0.2@S@S");
		assertEquals("[DanmakuServer: /127.0.0.1:12601, DanmakuServer: /127.0.0.2:27001]", servers.toString());
	}

	@Test
	public void responsesTakeTheirTypeOrFallBackToNone() throws IOException {
		assertEquals(Response.Type.NONE, Response.instanceOf("bogus", bundle()).mType);
		assertEquals(Response.Type.NONE, Response.instanceOf("keeplive", bundle()).mType);
		assertEquals(Response.Type.CHATMESSAGE, Response.instanceOf("chatmessage", bundle()).mType);

		DonateRes gift = (DonateRes) Response.instanceOf("donateres", bundle("sui", "id@A=1@Snick@A=bob@S"));
		assertEquals("bob赠送主播100个鱼丸", gift.getContent());

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		stream.write(frame("type@=chatmessage/content@=hi/"));
		stream.write(frame("type@=error/code@=52/"));
		stream.write(frame("type@=chatmessage/content@=unread/"));
		final List<Response> heard = new ArrayList<Response>();
		ResponseHandler.parseResponse(new ByteArrayInputStream(stream.toByteArray()), new Server.OnResponseListener() {
			@Override
			public void onResponse(Response response) {
				heard.add(response);
			}
		});
		assertEquals(2, heard.size());
		assertEquals("hi", ((ChatMessage) heard.get(0)).getContent());
		assertEquals("52", ((Error) heard.get(1)).getCode());
	}

	@Test
	public void errorMessagesStartAtCode51() {
		assertEquals("数据传输出错", Error.getErrorMessage(51));
		assertEquals("服务器关闭", Error.getErrorMessage(52));
		assertEquals("用户在别处登陆", Error.getErrorMessage(59));
		assertEquals("数据传输出错", Error.getErrorMessage(0));
		assertEquals("数据传输出错", Error.getErrorMessage(60));
		assertEquals("0AFF", ResponseHandler.bytesToHex(new byte[] { 0x0A, (byte) 0xFF }));
	}
}
