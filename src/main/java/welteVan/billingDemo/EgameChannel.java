/*
 * Singleton billing channel for the telecom carrier. Construction loads the TELECOM_EGame purchase
 * codes from SmsPayConfig and initialises EgamePay and CheckTool with the stored activity. pay
 * maps a code index to its purchase code and delegates to MainActivity.pay. exit either calls the
 * SDK exit or ends the game directly, depending on the config flag.
 */
package welteVan.billingDemo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.play.dserv.CheckTool;

import com.newcreate.ylzhzhmm.MainActivity;

public class EgameChannel extends GameChannel{
	
	private EgameChannel(){
		codes = SmsPayConfig.getInstance(activity).getTelecomCodes();
		EgamePay.init(activity);
		CheckTool.init(activity);
	}
	
	private static EgameChannel instance;
	private static Activity activity;
	/**
	 * The static activity is assigned before the null check because the constructor reads it. It
	 * is reassigned on every call, so pay, exit and viewMoreGames use the latest activity.
	 */
	public static EgameChannel getInstance(Activity activity){
		EgameChannel.activity = activity;
		if(null == instance){
			instance = new EgameChannel();
		}
		return instance;
	}

	@Override
	public void pay(Context context, int code, SmsPayFactory.PayCallback callback, boolean flag) {
		Log.e("SmsPayTelecom_EGame", "paycode: "+ getCode(code));
		// An out-of-range index gives a null alias. The context and flag arguments are not used.
		String toolsAlias =getCode(code);
		MainActivity.pay(activity, toolsAlias,callback);
	}

	@Override
	public void exit(Context context, SmsPayFactory.ExitCallback callback) {
		// Relies on SmsPayConfig already existing, which the constructor ensures through
		// getInstance(Activity).
		boolean useExitInterface = SmsPayConfig.getInstance().isEgameExitEnabled();
		if(useExitInterface){
			EgamePay.exit(activity, callback);
		}else{
			// Also taken when the config flag is missing or cannot be read, since
			// isEgameExitEnabled then returns false.
			callback.exitGame();
		}
	}

	@Override
	public void viewMoreGames(Context context){
		MainActivity.moreGame(activity);
	}

	@Override
	public boolean isMusicEnabled() {
		return true;
	}

}
