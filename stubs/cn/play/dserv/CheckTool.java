// Stand-in for the eGame SDK's check service, which no registry serves: init does nothing.
package cn.play.dserv;

import android.app.Activity;

public class CheckTool {

	public static void init(Activity activity) {
	}
}
