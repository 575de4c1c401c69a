/*
 * Runs the app the way the launcher would: resolves the package's launch intent to the splash,
 * prints the view it shows, lets three seconds pass, then launches the activity the splash
 * started. It asserts nothing and only prints.
 */
package com.newcreate.ylzhzhmm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android's launcher would, with Robolectric as the host: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With no launcher activity in the manifest this is null.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = launch(launch);
		View shown = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("Splash " + splash.getClass().getName() + " shows " + shown.getClass().getName()
				+ " in #" + Integer.toHexString(((ColorDrawable) shown.getBackground()).getColor()));
		// AppTest places the hand-off between 2.9 and 3.1 seconds, so this wait sits inside that
		// window.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent started = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash started " + started.getComponent().getClassName());
		System.out.println("Splash finished: " + splash.isFinishing());
		Activity main = launch(started);
		System.out.println(main.getClass().getName() + " resumed: " + main.isResumed());
	}

	private static Activity launch(Intent intent) throws Exception {
		// Loads the class the intent names, so any started activity is built the same way; a class
		// that is not an Activity throws ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
