/*
 * Shows the bridge in use: a printing sender, a toast call and an empty-func call, then a wait for
 * both replies.
 */
package bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The bridge as its caller uses it, with Robolectric as the host: mvn test -Dtest=BridgeExample
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeExample {

	@Test
	public void run() throws Exception {
		final CountDownLatch replies = new CountDownLatch(2);
		BridgeSender sender = new BridgeSender() {
			@Override
			public void send(BridgeMessage message) {
				System.out.println("Sender got " + message.getType() + " for client " + message.getClientId()
						+ ": " + message.getParam());
				// One count per reply; each of the two calls is expected to answer once.
				replies.countDown();
			}
		};
		BridgeHandler handler = new BridgeHandler(RuntimeEnvironment.getApplication(), sender);
		handler.handleMessage("{\"clientId\": \"1\", \"bundleName\": \"game\", \"func\": \"toast\","
				+ " \"param\": {\"content\": \"Hello from the peer\", \"duration\": 3000}}");
		// Robolectric keeps the toast, so its text can be read right after the call.
		System.out.println("Toast shown: " + ShadowToast.getTextOfLatestToast());
		handler.handleMessage("{\"clientId\": \"2\", \"bundleName\": \"game\", \"func\": \"\", \"param\": {}}");
		// The result of await is not checked, so a missing reply ends the wait after five seconds
		// without failing.
		replies.await(5, TimeUnit.SECONDS);
	}
}
