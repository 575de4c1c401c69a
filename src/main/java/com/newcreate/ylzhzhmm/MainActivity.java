/*
 * Starts the eGame billing channel when created and exposes static helpers that hand a payment or
 * a more-games request straight to EgamePay.
 */
package com.newcreate.ylzhzhmm;

import android.app.Activity;
import android.os.Bundle;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import welteVan.billingDemo.EgameChannel;
import welteVan.billingDemo.SmsPayFactory;

/**
 * The activity that the splash starts. It sets up the billing channel, which the game then uses.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called for its effect; the channel it returns is not kept.
		EgameChannel.getInstance(this);
	}

	public static void pay(Activity activity, String toolsAlias, final SmsPayFactory.PayCallback callback) {
		EgamePay.pay(activity, toolsAlias, new EgamePayListener() {
			@Override
			public void payResult(String toolsAlias, boolean paid) {
				// Only the paid flag is passed on; the echoed alias is dropped.
				callback.onResult(paid);
			}
		});
	}

	public static void moreGame(Activity activity) {
		EgamePay.moreGame(activity);
	}
}
