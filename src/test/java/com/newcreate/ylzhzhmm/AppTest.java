/*
 * Drives the billing layer under Robolectric against the stubbed SDK: the splash's timed hand-off
 * to MainActivity, and EgameChannel's pay, exit and more-games calls. Tests rewrite SmsPayConfig's
 * private configJson and the stub's static paid flag by reflection; startMain saves the shipped
 * JSON before any test runs and restore writes both back, because the config singleton and the
 * flag outlive each test.
 */
package com.newcreate.ylzhzhmm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import cn.egame.terminal.paysdk.EgamePay;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import welteVan.billingDemo.EGameSplash;
import welteVan.billingDemo.EgameChannel;
import welteVan.billingDemo.SmsPayConfig;
import welteVan.billingDemo.SmsPayFactory;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private MainActivity activity;
	private String shippedConfig;

	@Before
	public void startMain() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Read from the shared singleton before the test can overwrite it, so restore has the
		// shipped text.
		shippedConfig = (String) field(SmsPayConfig.class, "configJson").get(SmsPayConfig.getInstance());
	}

	@After
	public void restore() throws Exception {
		setConfig(shippedConfig);
		// A true left behind would make every later payment in the run succeed.
		field(EgamePay.class, "paid").set(null, false);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		// Both fields used are private, so access must be opened first.
		field.setAccessible(true);
		return field;
	}

	private static void setConfig(String json) throws Exception {
		field(SmsPayConfig.class, "configJson").set(SmsPayConfig.getInstance(), json);
	}

	@Test
	public void splashShowsItsLayoutThenStartsTheMetaDataActivity() {
		EGameSplash splash = Robolectric.buildActivity(EGameSplash.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(0xFF1565C0, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// 2900 ms start nothing and 200 more start MainActivity, so the hand-off falls between 2.9
		// and 3.1 seconds after setup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The splash finishes itself once it has started the next activity.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void payAsksTheSdkForTheIndexedCodeAndPassesOnItsAnswer() throws Exception {
		List<Boolean> answers = new ArrayList<>();
		SmsPayFactory.PayCallback callback = answers::add;
		EgameChannel channel = EgameChannel.getInstance(activity);
		// Index 1 selects the second telecom code, TOOL2.
		channel.pay(activity, 1, callback, false);
		assertEquals("Pay for TOOL2", ShadowToast.getTextOfLatestToast());
		channel.pay(activity, 3, callback, false);
		// Index 3 is past the three codes, yet the SDK is still called, with null.
		assertEquals("Pay for null", ShadowToast.getTextOfLatestToast());
		field(EgamePay.class, "paid").set(null, true);
		channel.pay(activity, 0, callback, false);
		// The stub answers at once, so the list is complete without waiting: two refusals, then
		// true once paid is set.
		assertEquals(Arrays.asList(false, false, true), answers);
	}

	@Test
	public void exitGoesThroughTheSdkDialogOnlyWhenTheConfigAsks() throws Exception {
		int[] exits = {0};
		SmsPayFactory.ExitCallback callback = () -> exits[0]++;
		EgameChannel.getInstance(activity).exit(activity, callback);
		// The shipped config routes exit through the SDK dialog, so nothing is counted before a
		// button press.
		assertEquals(0, exits[0]);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog delivers clicks through the main looper, which must run before the count
		// moves.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, exits[0]);
		setConfig("{\"UsingSDKExitGameInterface\": {\"EGAME\": false}}");
		EgameChannel.getInstance(activity).exit(activity, callback);
		// With the EGAME exit off, exit calls exitGame at once, showing no dialog.
		assertEquals(2, exits[0]);
	}

	@Test
	public void viewMoreGamesOpensTheSdkPage() {
		EgameChannel.getInstance(activity).viewMoreGames(activity);
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void configReadsTheShippedFileAndFallsBackOnMissingKeys() throws Exception {
		SmsPayConfig config = SmsPayConfig.getInstance();
		assertArrayEquals(new String[] {"TOOL1", "TOOL2", "TOOL3"}, config.getTelecomCodes());
		assertFalse(config.isCmccGcEnabled() || config.isCmccMmEnabled() || config.isUnicomEnabled());
		assertTrue(config.isTelecomEgameEnabled() && config.isEgameExitEnabled());
		assertEquals(5012345, config.getGameId());
		assertEquals(10000001, config.getCooperatorId());
		assertEquals("demo-sign", config.getSign());
		// A non-numeric GameID and an empty EnableSDK: each getter falls back, to null, false, -1
		// or an empty string.
		setConfig("{\"GameID\": \"first\", \"EnableSDK\": {}}");
		assertNull(config.getTelecomCodes());
		assertFalse(config.isTelecomEgameEnabled() || config.isEgameExitEnabled());
		assertEquals(-1, config.getGameId());
		assertEquals(-1, config.getCooperatorId());
		assertEquals("", config.getSign());
	}
}
