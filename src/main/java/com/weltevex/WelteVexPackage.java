/*
 * Registers WelteVex with React Native: each createNativeModules call builds a new WelteVexModule,
 * which attaches itself to the shared Iterable instance, and no view managers are supplied.
 */
package com.weltevex;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WelteVexPackage implements ReactPackage {

	public WelteVexPackage() {}

	@Override
	public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
		// Construction also processes the current activity's intent at once.
		WelteVexModule module = new WelteVexModule(reactContext);
		return Arrays.<NativeModule>asList(module);
	}

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

}
