// Stand-in for Umeng's push agent: the first start registers the install under a random id,
// kept in the app's SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
	private final SharedPreferences prefs;

	private PushAgent(Context context) {
		prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public void onAppStart() {
		if (getRegistrationId().isEmpty()) prefs.edit().putString("registration_id", UUID.randomUUID().toString()).apply();
	}

	public String getRegistrationId() {
		return prefs.getString("registration_id", "");
	}
}
