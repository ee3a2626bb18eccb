/*
 * Wraps Android's Log so that messages are dropped unless logging has been turned on through
 * setLogEnabled. The flag is static, shared by all callers, starts false and is checked on every
 * call. Overloads without a tag use the tag from GameConfig.
 */
package com.pelleto.core.Common;

import android.util.Log;

import java.util.Arrays;

public class Logger {

	static final String TAG = GameConfig.LoggerTag;
	
	static boolean m_logEnabled = false;
	
	public static void setLogEnabled(boolean logEnabled)
	{
		m_logEnabled = logEnabled;
	}
	
	public static void d(String msg)
	{
		if (m_logEnabled)
		{
			Log.d(TAG, msg);			
		}
	}
	
	public static void d(String _TAG, String msg)
	{
		if (m_logEnabled)
		{
			Log.d(_TAG, msg);			
		}
	}
	
	public static void e(String _TAG, String msg)
	{
		if (m_logEnabled)
		{
			Log.e(_TAG, msg);			
		}
	}

	public static void w(String _TAG, String msg)
	{
		if (m_logEnabled)
		{
			Log.w(_TAG, msg);
		}
	}

	public static void e(String msg)
	{
		if (m_logEnabled)
		{
			Log.e(TAG, msg);			
		}
	}
	
	/**
	 * Logs the exception message, then the whole stack trace flattened into one line by
	 * Arrays.toString. A null message prints as the text "null".
	 */
	public static void e(Exception exception)
	{
		if (m_logEnabled)
		{
			Log.e(TAG, exception.getMessage() + " " + Arrays.toString(exception.getStackTrace()));			
		}
	}
	
	public static void e(String _TAG, Exception exception)
	{
		if (m_logEnabled)
		{
			Log.e(_TAG, exception.getMessage() + " " + Arrays.toString(exception.getStackTrace()));			
		}
	}
}
