/*
 * Loads the native library "flight" when the class loads, builds five parts in onCreate, each
 * given this activity, and forwards later lifecycle calls to the parts that take them. Facebook
 * and VK also get the saved state and every activity result, and only Facebook writes instance
 * state. On the way up the parts run after super, and on the way down before it.
 */
package com.talmelio.mobile.fly.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelleto.core.Common.GameConfig;
import com.pelleto.core.Common.Logger;
import com.pelleto.core.FbWrapper.FbWrapper;
import com.pelleto.core.LocalNotificationsManager.LocalNotificationsManager;
import com.pelleto.core.TalmelioWrapper.TalmelioWrapper;
import com.pelleto.core.VkWrapper.VkWrapper;
import com.pelleto.core.VungleWrapper.VungleWrapper;

/**
 * The game's activity: loads the native engine, creates the parts that it calls over JNI and
 * passes its lifecycle on to them.
 */
public class Flight extends Activity
{
	static
	{
		// A static block runs once, before any Flight exists, so the library is loaded before
		// onCreate builds a part.
		System.loadLibrary("flight");
	}

	LocalNotificationsManager mLocalNotificationsManager;
	FbWrapper mFbWrapper;
	VkWrapper mVkWrapper;
	VungleWrapper mVungleWrapper;
	TalmelioWrapper mTalmelioWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Logging is set before any part is built, so anything logged while they are built already
		// follows the flag.
		Logger.setLogEnabled(GameConfig.LOGGER_ENABLED);

		mLocalNotificationsManager = new LocalNotificationsManager(this);
		mFbWrapper = new FbWrapper(this);
		mFbWrapper.onCreate(savedInstanceState);
		mVkWrapper = new VkWrapper(this);
		mVkWrapper.onCreate(savedInstanceState);
		mVungleWrapper = new VungleWrapper(this);
		try
		{
			// A TalmelioWrapper that throws while being built is only logged, so onCreate goes on
			// and the activity still starts.
			mTalmelioWrapper = new TalmelioWrapper(this);
		}
		catch (Exception e) {
			Logger.e(e);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		mFbWrapper.onStart();
		mVungleWrapper.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mFbWrapper.onResume();
		mVungleWrapper.onResume();
		mTalmelioWrapper.onResume();
	}

	@Override
	protected void onPause()
	{
		// Parts pause before super.onPause, the reverse of onResume, where super runs first.
		mVungleWrapper.onPause();
		mTalmelioWrapper.onPause();
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		mFbWrapper.onStop();
		mVungleWrapper.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		mVungleWrapper.onDestroy();
		mTalmelioWrapper.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Facebook writes into the bundle that super has just filled, and gets it back through
		// onCreate.
		mFbWrapper.onSaveInstanceState(outState);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		mTalmelioWrapper.onLowMemory();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both wrappers see every result, and VkWrapperTest shows that a Facebook login result
		// makes no VK call.
		mFbWrapper.onActivityResult(requestCode, resultCode, data);
		mVkWrapper.onActivityResult(requestCode, resultCode, data);
	}
}
