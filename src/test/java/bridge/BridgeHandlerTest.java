/*
 * Checks BridgeHandler through the replies its sender puts on a queue: a toast shows its content
 * and calls back, and a bad call comes back as an error ordinal under its clientId.
 */
package bridge;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BridgeHandlerTest {

	/**
	 * Every handler made by handler() shares this queue, so replies from several handlers in one
	 * test line up in order.
	 */
	private final LinkedBlockingQueue<BridgeMessage> sent = new LinkedBlockingQueue<>();

	private BridgeHandler handler() {
		return new BridgeHandler(RuntimeEnvironment.getApplication(), sent::add);
	}

	@Test
	public void toastShowsTheContentThenCallsBack() throws Exception {
		// Unquoted keys and single quotes are accepted by the lenient org.json parser.
		handler().handleMessage("{clientId: 'a', bundleName: 'game', func: 'toast', param: {content: 'Hi', duration: 2500}}");
		assertEquals("Hi", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		BridgeMessage reply = sent.poll(5, TimeUnit.SECONDS);
		assertEquals("callback", reply.getType());
		assertEquals("a", reply.getClientId());
		// The flag arrives as the string "true", not a JSON boolean.
		assertEquals("{\"toastCallBack\":\"true\"}", reply.getParam().toString());
		handler().handleMessage("{clientId: 'b', bundleName: 'game', func: 'toast', param: {content: 'Bye', duration: 2499}}");
		// 2500 gave LENGTH_LONG and 2499 gives LENGTH_SHORT, so 2500 ms is the lowest long
		// duration.
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		assertEquals("b", sent.poll(5, TimeUnit.SECONDS).getClientId());
	}

	@Test
	public void errorsGoBackAsOrdinalsOnlyUnderAClientId() throws Exception {
		BridgeHandler handler = handler();
		handler.handleMessage("{clientId: 'a', bundleName: 'game', func: '', param: {}}");
		handler.handleMessage("{clientId: 'b', bundleName: 'game', param: {}}");
		handler.handleMessage("{clientId: 'c', bundleName: 'game', func: 'toast'}");
		handler.handleMessage("{bundleName: 'game', func: '', param: {}}");
		StringBuilder replies = new StringBuilder();
		for (BridgeMessage reply : sent) {
			replies.append(reply.getType()).append(' ').append(reply.getClientId()).append(reply.getParam()).append('\n');
		}
		// Four calls, three replies: no clientId, no callback. Empty func gives 1,
		// INVALID_PARAMETER; missing func or param gives 2, RUNTIME_ERROR.
		assertEquals("callback a{\"error\":1}\ncallback b{\"error\":2}\ncallback c{\"error\":2}\n", replies.toString());
	}
}
