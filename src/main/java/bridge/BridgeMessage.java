/*
 * Carries one message between this side and the peer: a type fixed when built, then routing fields
 * and a JSON parameter object set one by one, all starting as null.
 */
package bridge;

import org.json.JSONObject;

/**
 * A "call" from the peer or a "callback" to it.
 */
public class BridgeMessage {

	/**
	 * Replies built in the tests carry "callback" here.
	 */
	private final String type;
	private String bundleName;
	private String func;
	private String clientId;
	private JSONObject param;

	public BridgeMessage(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public String getBundleName() {
		return bundleName;
	}

	public void setBundleName(String bundleName) {
		this.bundleName = bundleName;
	}

	public String getFunc() {
		return func;
	}

	public void setFunc(String func) {
		this.func = func;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public JSONObject getParam() {
		return param;
	}

	public void setParam(JSONObject param) {
		this.param = param;
	}
}
