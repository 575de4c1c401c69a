/*
 * Runs on BridgeHandler's timer thread, not the UI thread, once the toast's display delay has
 * passed. It sends a "callback" message with the original clientId and the string "true" under
 * toastCallBack, using the owner's sender.
 */
package bridge;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class ToastTimerTask extends TimerTask {

	ToastTimerTask(BridgeHandler handler, BridgeMessage callMsg)
	{
		owner = handler;
		message = callMsg;
	}

	final BridgeHandler owner;
	final BridgeMessage message;

	public void run() {
		JSONObject json = new JSONObject();
		try {
			json.put("toastCallBack", "true");
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
		BridgeMessage msg = new BridgeMessage("callback");
		msg.setClientId(message.getClientId());
		msg.setParam(json);
		owner.sender.send(msg);
	}
	
}
