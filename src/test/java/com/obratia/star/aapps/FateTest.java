/*
 * Robolectric tests that build the Fate activity before each test, then check its startup, its
 * wifi helpers and its static bridge to the channel SDK. The first test shows that this build sets
 * Fate.fateAct to the new activity, and the static Fate calls run after it. The bridge's results
 * are read from log lines tagged cocos2dlua. nativeLog gathers those lines after running queued
 * main-looper work, so callbacks posted there have logged before a test asserts.
 */
package com.obratia.star.aapps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FateTest {
	private Fate fate;

	@Before
	public void start() {
		fate = Robolectric.buildActivity(Fate.class).setup().get();
	}

	private String nativeLog() {
		// Runs queued main-looper tasks first; without this, posted callbacks would not have
		// logged yet.
		ShadowLooper.idleMainLooper();
		StringBuilder lines = new StringBuilder();
		// The log grows through a test, so later checks also see earlier lines; the second init
		// check looks for ":1:" so it cannot match the first call's ":0:".
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dlua")) lines.append(item.msg).append('\n');
		return lines.toString();
	}

	@Test
	public void gameStarts() {
		assertSame(fate, Fate.fateAct);
		// A nonzero AND means FLAG_KEEP_SCREEN_ON is among the window flags.
		assertNotEquals(0, fate.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ViewGroup content = fate.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
		assertEquals("com.obratia.star.fate.uc", fate.getPackageName());
	}

	@Test
	public void wifiIsOpenCountsConnecting() {
		ConnectivityManager manager = (ConnectivityManager) fate.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo.State state : new NetworkInfo.State[] {NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTING, NetworkInfo.State.DISCONNECTED}) {
			// Each pass replaces the wifi entry, and only DISCONNECTED must read as closed, so
			// CONNECTING counts as open.
			shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
			assertEquals(state != NetworkInfo.State.DISCONNECTED, Fate.wifiIsOpen());
		}
	}

	@Test
	public void openWifiSetViewOpensSettings() {
		Fate.openWifiSetView();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(fate).getNextStartedActivity().getAction());
	}

	@Test
	public void initReportsLaunchAndExitBox() {
		assertFalse(Fate.getHasExitBox());
		Fate.setCpid("c1");
		Fate.setGameId("g1");
		Fate.setGameKey("k1");
		Fate.setGameName("fate");
		// The stub answers "0" only when cpid, gameid and gamekey are all non-empty, so this call
		// logs initCallback:0.
		Fate.initSdk();
		assertTrue(nativeLog().contains("initCallback:0:initback"));
		assertTrue(Fate.getHasExitBox());
		// With an empty key the stub answers "1" instead.
		Fate.setGameKey("");
		Fate.initSdk();
		assertTrue(nativeLog().contains("initCallback:1:initback"));
	}

	@Test
	public void loginSignsNobodyIn() {
		Fate.initSdk();
		Fate.login("arg");
		// The stub signs in with empty session and account ids, status "1" and the echoed
		// argument, giving "loginCallback:::1:arg".
		assertTrue(nativeLog().contains("loginCallback:::1:arg"));
	}

	@Test
	public void payAnswersUnpaid() {
		Fate.initSdk();
		Fate.pay("order1", "http://pay", "6", "gems", "data");
		String log = nativeLog();
		// The stub pays back ("unpaid", "1", "6", "", "order1", "data"); the empty charge type
		// makes the "::" here.
		assertTrue(log.contains("payCallback:unpaid:1:6::order1:data"));
		assertTrue(log.contains("queryCallback:1:6::data"));
	}

	@Test
	public void quitConfirmedFinishesFate() {
		Fate.quit();
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(box.isShowing());
		// Quit runs the stub's listener, which calls finish on the activity.
		box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(fate.isFinishing());
	}

	@Test
	public void deviceTokenStaysAcrossStarts() {
		String token = Fate.getDeviceToken();
		assertFalse(token.isEmpty());
		Robolectric.buildActivity(Fate.class).setup();
		assertEquals(token, Fate.getDeviceToken());
	}
}
