/*
 * Hosts the Cocos2d-x game in an activity that loads the cocos2dlua native library and bridges it
 * to the OutFace SDK for init, login, payment, quit and result queries. The static methods are the
 * entry points for the native side. Each one forwards to the single live instance that onCreate
 * stores in fateAct, so none of them may run before onCreate. SDK results come back through the
 * FlyFishSDK listener, which logs them and hands them to the native callback methods. Every
 * lifecycle event and activity result is also relayed to the SDK after the superclass handles it.
 */
package com.obratia.star.aapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.umeng.message.PushAgent;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.OutFace;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Fate extends Cocos2dxActivity {
	public OutFace out = null;
	/**
	 * Credentials passed to out.init. They are read only when the launch check in initT succeeds,
	 * so the setters must run before that.
	 */
	public static String cpid = "YOUR_CPID";
	public static String gameid = "YOUR_GAMEID";
	public static String gamekey = "YOUR_GAMEKEY";
	public static String gamename = "test";
	
	public PushAgent mPushAgent;
	
	
	static {
		// Runs at class initialization, so the native callback methods below are bound before any
		// SDK result can arrive.
		System.loadLibrary("cocos2dlua");
	}
	private static final String TAG = "Fate";
	/**
	 * Returns true while Wi-Fi is connected or still connecting. Any other state, including
	 * disconnected, gives false.
	 */
	public static boolean wifiIsOpen() {
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) fateAct
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo.State state = manager.getNetworkInfo(
				android.net.ConnectivityManager.TYPE_WIFI).getState();
		return state == android.net.NetworkInfo.State.CONNECTED
				|| state == android.net.NetworkInfo.State.CONNECTING;

	}
	
	public static void openWifiSetView(){
		Intent intent=new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);  
		fateAct.startActivity(intent);

	}
	
	/**
	 * Holds the flag last delivered by the launch callback in initT, and stays false until that
	 * callback runs.
	 */
	public static boolean getHasExitBox(){
		return fateAct.hasExitBox;
	}
	
	/**
	 * Set in onCreate, and every static entry point dereferences it.
	 */
	public static Fate fateAct = null;

	
	public static void setCpid(String id){
		cpid=id;
	}
	public static void setGameId(String id){
		gameid=id;
	}
	public static void setGameKey(String key){
		gamekey=key;
	}
	public static void setGameName(String name){
		gamename=name;
	}
	
	public static void setDebug(boolean flag) {
		fateAct.setDebugT(flag);
	}

	public static void initSdk() {
		fateAct.initT();
	}
	
	public static void setRoleInfo(String userInfo){
		fateAct.setRoleInfoT(userInfo);
	}

	public static void login(String customArgu) {
		fateAct.loginT(customArgu);
	}

	public static void quit() {
		fateAct.quitT();
	}

	public static void pay(String customorderid, String url,
			String sum, String desc, String callBackData) {
		fateAct.payT(customorderid, url,
				sum, desc, callBackData);
	}
	
	/**
	 * Reads the registration id from the push agent started in onCreate.
	 */
	public static String getDeviceToken(){
		return fateAct.mPushAgent.getRegistrationId();
	}
	
	
	private boolean isinit;
	/**
	 * Receives SDK results once out.callBack has registered it in initT. Init status "0" maps to
	 * native code 0 and any other status to 1, while login, pay and query values pass through
	 * unchanged.
	 */
	public OutFace.FlyFishSDK callback = new OutFace.FlyFishSDK() {


		@Override
		public void initback(String status) {
			Log.d(TAG, "initback,status: "+status);
			if ("0".equals(status)) {
				isinit=true;
				initCallback(0, "initback");
				
			} else {
				initCallback(1, "initback");
			}
		}

		@Override
		public void loginback(String sessionid, String accountid, String status,
				String customstring) {
			Log.d(TAG, "loginback,sessionid:"+sessionid+",accountid:"+accountid+",status:"
					+status+",customstring:"+customstring);
			loginCallback(sessionid, accountid, status, customstring);
		}

		@Override
		public void payback(String msg, String status, String sum,
				String chargetype, String customorderid, String customstring) {
			Log.d(TAG, "payback,msg: "+msg+",status:"+status+",sum:"+sum+",chargetype:"
					+chargetype+",customorderid:"+customorderid+",customstring:"+customstring);
			payCallback(msg, status, sum, chargetype, customorderid, customstring);
		}

		@Override
		public void queryback(String status, String sum, String chargetype,
				String customstring) {
			Log.d(TAG, "queryback,status:"+status+",sum:"+sum+",chargetype:"+chargetype+",customstring:"+customstring);
			queryCallback(status, sum, chargetype, customstring);
		}
	};
	
	public boolean hasExitBox;
	

	public void setDebugT(boolean flag) {
		Log.d(TAG, "setDebugT,flag:"+flag);
		out.setDebug(flag);
	}
	
	public void setRoleInfoT(String userInfo){
		Log.d(TAG, "setRoleInfoT,userInfo:"+userInfo);
		out.outInGame(userInfo);
	}

	public void initT() {
		Log.d(TAG, "initT");
		// Runs the launch check first. On code 0 the SDK init runs with the static credentials.
		// Otherwise the native side gets code 1 tagged "initLanuch", so it receives a failure
		// through the same initCallback that initback uses.
		out.outInitLaunch(Fate.this,true,new CallBackListener(){

			@Override
			public void callback(int code,boolean isHasExitBox) {
				hasExitBox=isHasExitBox;
				Log.d(TAG, "initT,outInitLaunch,callback,code:"+code+",hasExitBox:"+isHasExitBox+",cpid:"+cpid+",gameid:"+gameid+",gamename:"+gamename);
				if(code==0){
					out.init(cpid, gameid, gamekey, gamename);
				}else
				  initCallback(1, "initLanuch");
			}
		});
		// Registers the result listener under gamekey on every initT call, right after the launch
		// check is requested.
		out.callBack(callback, gamekey);

	}

	public void loginT(String customArgu) {

		Log.d(TAG, "loginT,customArgu:"+customArgu);
        out.login(this,customArgu, gamekey);
		
	}

	public void quitT() {
		Log.d(TAG, "quitT");
		out.outQuit(this);
	}

	public void payT(String customorderid, String url,
			String sum, String desc, String callBackData) {
		Log.d(TAG, "payT,customorderid:"+customorderid+",url:"+url+",sum:"+sum+",desc:"+desc+",callBackData:"+callBackData);
		out.pay(Fate.this,customorderid, url, sum, desc, callBackData, gamekey);
	}
	
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		fateAct = Fate.this;

		// Must be assigned before any lifecycle relay below, since each of them dereferences out.
		out = OutFace.getInstance(Fate.this);
	
		// Debug output starts off, and the static setDebug can turn it on later.
		out.setDebug(false);
		
		out.outOnCreate(Fate.this);
		// Starts the push agent here so that getDeviceToken can read its registration id.
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
	}

	protected void onStart() {
		super.onStart();
		out.outOnStart(Fate.this);
	}

	protected void onRestart() {
		super.onRestart();
		out.outRestart(Fate.this);
	}

	protected void onResume() {
		super.onResume();
		out.outOnResume(Fate.this);
	}

	protected void onPause() {
		super.onPause();
		out.outOnPause(Fate.this);
	}

	protected void onStop() {
		super.onStop();
		out.outOnStop(Fate.this);
	}

	protected void onDestroy() {
		super.onDestroy();
		out.outDestroy(Fate.this);
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		out.outNewIntent(Fate.this, intent);
	}

	/**
	 * Supplies the Lua-aware GL surface in place of the default one.
	 */
	public Cocos2dxGLSurfaceView onCreateGLSurfaceView() {
		return new LuaGLSurfaceView(this);
	}

	/**
	 * Implemented in cocos2dlua. Code 0 means success and 1 means failure, with source naming the
	 * step that reported it.
	 */
	public native void initCallback(int code, String source);

	public native void loginCallback(String sessionId, String accountId,
			String status, String customString);

	public native void payCallback(String msg, String status, String sum,
			String chargeType, String customOrderId, String customString);

	public native void queryCallback(String status, String sum,
			String chargeType, String customString);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No request code is filtered here, so the SDK receives every result, including ones it
		// did not start.
		out.outActivityResult(Fate.this, requestCode, resultCode, data);
	}
}
