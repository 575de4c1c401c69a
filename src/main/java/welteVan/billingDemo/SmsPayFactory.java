/*
 * Groups the callbacks that billing code reports through: a paid-or-not answer and a confirmed
 * exit.
 */
package welteVan.billingDemo;

import cn.egame.terminal.paysdk.EgameExitListener;

public class SmsPayFactory {

	public interface PayCallback {
		void onResult(boolean paid);
	}

	/**
	 * Handed straight to the SDK's exit, so it is a kind of its listener.
	 */
	public interface ExitCallback extends EgameExitListener {
		void exitGame();
	}
}
