/*
 * Initializes the payment SDK with the application context when the app process starts.
 */
package com.jalvelio.handout.ea;

import android.app.Application;

import com.lanvevex.paysdk.GamiPlaySDKManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() { 
		super.onCreate();
		GamiPlaySDKManager.appInit(this);
	}
}
