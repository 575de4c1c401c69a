/*
 * Turns incoming JSON text into "call" messages and runs them on the Android main thread. The only
 * function acted on is "toast", which shows a Toast and then schedules a ToastTimerTask on a
 * shared daemon timer; that task reports back through the same BridgeSender. Failures are returned
 * as "callback" messages tagged with the caller's clientId and carrying an error code. A message
 * whose clientId is empty or missing never produces a callback.
 */
package bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeHandler {

	private Context context;
	BridgeSender sender;
	/**
	 * The true flag makes this a daemon timer, so it never keeps the process alive. All toast
	 * completion tasks share its single background thread.
	 */
	private final Timer timer = new Timer(true);

	public BridgeHandler(Context cxt, BridgeSender sender) {
		context = cxt;
		this.sender = sender;
	}

	/**
	 * Runs the task inline when already on the main looper and posts it there otherwise, so the
	 * task always runs on the UI thread. A null task is ignored.
	 */
	private static void runOnUiThread(Runnable runnable) {
		if (runnable != null)
			if (Looper.getMainLooper() == Looper.myLooper()) {
				runnable.run();
			} else {
				Handler handle = new Handler(Looper.getMainLooper());
				handle.post(runnable);
			}
	}

	/**
	 * No error can be reported without an id to address it to. isNative picks between sending
	 * through the sender and feeding the message back into dispatch.
	 */
	final void sendErrorCallback(String id, ErrorCode error, boolean isNative)
			throws JSONException {
		if (!TextUtils.isEmpty(id)) {
			JSONObject param = new JSONObject();
			// The error is sent as its ordinal, so reordering ErrorCode constants changes the
			// numbers the receiver sees.
			param.put("error", error.ordinal());
			BridgeMessage msg = new BridgeMessage("callback");
			msg.setParam(param);
			msg.setClientId(id);
			if (isNative)
				sender.send(msg);
			else
				dispatch(msg);
		}
	}

	/**
	 * Both branches return NONE_ERROR, so DispatchTask never sends an error for a message that
	 * reaches this method.
	 */
	final ErrorCode handleToast(BridgeMessage callMsg) {
		if (callMsg == null || !"toast".equals(callMsg.getFunc())) {
			return ErrorCode.NONE_ERROR;
		}
		showToast(callMsg);
		return ErrorCode.NONE_ERROR;
	}

	private void showToast(BridgeMessage callMsg) {
		JSONObject param = callMsg.getParam();
		String text = param.optString("content");
		int len = Toast.LENGTH_LONG;
		// A missing duration reads as 0 and gives SHORT. For example, 3000 gives LONG and a
		// callback after 3500 ms, while 1000 gives SHORT and a callback after 2000 ms.
		if (param.optInt("duration") < 2500)
			len = Toast.LENGTH_SHORT;
		Toast.makeText(this.context, text, len).show();
		timer.schedule(new ToastTimerTask(this, callMsg), len == Toast.LENGTH_LONG ? 3500 : 2000);
	}

	public void dispatch(BridgeMessage callMsg) throws JSONException {
		if (callMsg != null)
			if (TextUtils.isEmpty(callMsg.getFunc())) {
				sendErrorCallback(callMsg.getClientId(), ErrorCode.INVALID_PARAMETER,
						true);
			} else
				runOnUiThread(new DispatchTask(this, callMsg));
	}

	public void handleMessage(String message) {
		String id = null;
		try {
			JSONObject o = new JSONObject(message);
			// clientId is read first so that a later parse failure can still be reported. If
			// clientId itself is missing, id stays null and the catch block sends nothing.
			id = o.getString("clientId");
			if (!TextUtils.isEmpty(id)) {
				JSONObject param = o.getJSONObject("param");

				String methodName = o.getString("func");
				String className = o.getString("bundleName");

				BridgeMessage msg = new BridgeMessage("call");
				msg.setBundleName(className);
				msg.setFunc(methodName);
				msg.setParam(param);
				msg.setClientId(id);
				dispatch(msg);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
			if (!TextUtils.isEmpty(id))
				try {
					sendErrorCallback(id, ErrorCode.RUNTIME_ERROR, true);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
		}
	}

}
