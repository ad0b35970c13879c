// Stand-in for the channel SDK (sign-in and payment): it launches and inits, signs nobody in,
// answers every payment unpaid and shows its own exit box.
package fly.fish.aidl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stores the FlyFishSDK callbacks passed to callBack and answers through them, so callBack must
 * run before init, login or pay. init reports "1" if any id or key is empty, else "0"; the
 * lifecycle hooks do nothing.
 */
public class OutFace {
	public interface FlyFishSDK {
		void initback(String status);

		void loginback(String sessionid, String accountid, String status, String customstring);

		void payback(String msg, String status, String sum, String chargetype, String customorderid, String customstring);

		void queryback(String status, String sum, String chargetype, String customstring);
	}

	private FlyFishSDK sdk;

	public static OutFace getInstance(Context context) {
		return new OutFace();
	}

	public void outInitLaunch(Activity activity, boolean flag, final CallBackListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.callback(0, true));
	}

	public void callBack(FlyFishSDK callback, String gamekey) {
		sdk = callback;
	}

	public void init(String cpid, String gameid, String gamekey, String gamename) {
		sdk.initback(TextUtils.isEmpty(cpid) || TextUtils.isEmpty(gameid) || TextUtils.isEmpty(gamekey) ? "1" : "0");
	}

	public void login(Activity activity, String customArgu, String gamekey) {
		sdk.loginback("", "", "1", customArgu);
	}

	public void pay(Activity activity, String customorderid, String url, String sum, String desc, String callBackData, String gamekey) {
		sdk.payback("unpaid", "1", sum, "", customorderid, callBackData);
		sdk.queryback("1", sum, "", callBackData);
	}

	public void outQuit(final Activity activity) {
		new AlertDialog.Builder(activity).setMessage("Leave the game?")
				.setPositiveButton("Quit", (dialog, which) -> activity.finish())
				.setNegativeButton("Stay", null).show();
	}

	public void setDebug(boolean flag) {}
	public void outInGame(String userInfo) {}
	public void outOnCreate(Activity activity) {}
	public void outOnStart(Activity activity) {}
	public void outRestart(Activity activity) {}
	public void outOnResume(Activity activity) {}
	public void outOnPause(Activity activity) {}
	public void outOnStop(Activity activity) {}
	public void outDestroy(Activity activity) {}
	public void outNewIntent(Activity activity, Intent intent) {}
	public void outActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
}
