/*
 * Splash activity that shows the "egame_splash" layout and reads the EGAME_DIST_ACTIVITY meta-data
 * declared for itself in the manifest. After three seconds it starts the activity named there and
 * finishes itself.
 */
package welteVan.billingDemo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import welteVan.extension.ResourceHelper;

public class EGameSplash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(ResourceHelper.getLayoutId(this, "egame_splash"),
				null);
		setContentView(contentView);
		
		String className = "";
		try {
			 PackageManager packageManager = this.getPackageManager();
		 
			// Without GET_META_DATA the returned ActivityInfo carries no metaData bundle.
			ActivityInfo activityInfo = packageManager.getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
			Bundle bundle = activityInfo.metaData;
			// The value is later passed to Class.forName, so it must be a fully qualified class
			// name.
			className = bundle.getString("EGAME_DIST_ACTIVITY");
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
		
		
		final String finalClassName = className;
		// Total delay 3000 ms with 100 ms ticks. onTick does nothing, so only onFinish matters.
		new CountDownTimer(3000, 100) {

			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Intent intent = new Intent();
				try {
					intent.setClass(EGameSplash.this,
							Class.forName(finalClassName));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				startActivity(intent);
				// Finishing after the launch removes the splash from the back stack, so Back does
				// not return to it.
				EGameSplash.this.finish();

			}
		}.start();
	}

}
