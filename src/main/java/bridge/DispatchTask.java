/*
 * Wraps one call message for BridgeHandler.dispatch, which posts it to the main thread. run asks
 * the owner to handle the message as a toast and sends any error code other than NONE_ERROR back
 * through the sender, addressed by the message's clientId.
 */
package bridge;

import org.json.JSONException;

class DispatchTask implements Runnable {

	DispatchTask(BridgeHandler bridgeHandler, BridgeMessage callMsg) {
		owner = bridgeHandler;
		message = callMsg;
	}
	
	final BridgeHandler owner;
	final BridgeMessage message;

	public void run() {
		ErrorCode errorCode = owner.handleToast(message);
		if (errorCode != ErrorCode.NONE_ERROR) {
			try {
				owner.sendErrorCallback(message.getClientId(), errorCode, true);
			} catch (JSONException exception) {
				exception.printStackTrace();
			}
		}
	}
}
