package com.welvodor.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the game framework's plugin base class. The framework calls the lifecycle hooks;
 * sendMessage, the message to the game, is written as one log line under the tag "MandoPlugin".
 */
public abstract class MandoPlugin {

	public abstract String getName();

	public void onActivityCreate(Activity activity, Bundle bundle) {}

	public void onActivityDestroy() {}

	public void onActivityPause(Activity activity) {}

	public void onActivityResume(Activity activity) {}

	protected void logd(String tag, String message) {
		Log.d(tag, message);
	}

	protected void sendMessage(String object, String method, String message) {
		Log.i("MandoPlugin", object + " " + method + " " + message);
	}
}
