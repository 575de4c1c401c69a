// Stand-in for the eGame billing SDK, which no registry serves. It takes no payment: pay always
// answers not paid, after a Toast that names the item asked for.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

public class EgamePay {

	private static boolean paid;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, String toolsAlias, EgamePayListener listener) {
		Toast.makeText(activity, "Pay for " + toolsAlias, Toast.LENGTH_SHORT).show();
		listener.payResult(toolsAlias, paid);
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exitGame();
					}
				}).setNegativeButton("Cancel", null).show();
	}

	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "More games", Toast.LENGTH_SHORT).show();
	}
}
