/*
 * Bridges the IterableApi SDK to React Native. processActivity copies push and UTM extras from the
 * current activity's intent, has the SDK track the uri as a deep link, then emits the extras to
 * JavaScript as an "IterablePush" event. setUserId creates the SDK instance only once an API key
 * is set; until then track and trackPushOpen do nothing.
 */
package com.weltevex;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galsavan.iterableapi.IterableApi;
import com.galsavan.iterableapi.IterableHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelteVexModule extends ReactContextBaseJavaModule {
	private IterableApi iterableInstance;
	private String apiKey;

	public WelteVexModule(ReactApplicationContext reactContext) {
		super(reactContext);
		apiKey = null;
		// Must follow the null assignment above, because setModule may call setApiKey and
		// reversing the order would wipe that key.
		Iterable.getInstance().setModule(this);
		processActivity();
	}

	@Override
	public String getName() {
		return "WelteVex";
	}

	public void processActivity() {
		Activity currentActivity = getCurrentActivity();
		if( currentActivity != null ) {
			Intent intent = currentActivity.getIntent();
			Map<String,String> dataMap = new HashMap<String,String>();
			// Only extras that are present are copied, so the map may be empty; an intent carrying
			// just uri yields a one-entry map.
			for ( String key: new String[] {"uri", "utm_source", "utm_campaign", "utm_medium"} )
				if ( null != intent.getStringExtra(key) )
					dataMap.put(key, intent.getStringExtra(key));
			sendPushEvent(dataMap);
		}
	}
	
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	@ReactMethod
	public void setUserId(String userId) {
		if( userId == null ) {
			return;
		}

		if( apiKey != null ) {
			iterableInstance = IterableApi.sharedInstanceWithApiKeyWithUserId(getReactApplicationContext(), apiKey, userId);
		}
	}

	@ReactMethod
	public void processInitialEvent() {
		processActivity();
	}

	public void sendPushEvent(final Map<String,String> data) {
		IterableHelper.IterableActionHandler actionHandler = new IterableHelper.IterableActionHandler() {
			@Override
			public void execute(String result) {
				WritableMap map = Arguments.createMap();
				for (String key : data.keySet()) {
					map.putString(key, data.get(key));
				}
				getReactApplicationContext()
						.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
						.emit("IterablePush", map);
			}
		};
		// The handler ignores the SDK's result string and emits the captured extras, including a
		// missing uri left out of the map.
		IterableApi.getAndTrackDeeplink(data.get("uri"), actionHandler);
	}

	@ReactMethod
	public void track(String eventName, String dataObjectStr) {
		JSONObject dataObject = null;
		try {
			dataObject = new JSONObject(dataObjectStr);
		} catch( JSONException ex ) {
			// Malformed JSON drops the event silently.
			return;
		}

		if( iterableInstance != null ) {
			iterableInstance.track(eventName, dataObject);
		}
	}

	@ReactMethod
	public void trackPushOpen() {
		if( iterableInstance != null ) {
			Activity currentActivity = getCurrentActivity();
			if( currentActivity != null ) {
				Intent intent = currentActivity.getIntent();
				iterableInstance.onNewIntent(intent);
			}
		}
	}
}
