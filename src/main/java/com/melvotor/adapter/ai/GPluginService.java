/*
 * IntentService that creates the GPlugin on the main thread when it receives its create action.
 * createGPlugin starts the service with exactly that action, and intents with any other action are
 * ignored. onHandleIntent runs on the service's worker thread, which is why creation is posted to
 * the main looper rather than run in place. The service can also be bound, in which case it
 * returns a binder created once per instance.
 */
package com.melvotor.adapter.ai;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import unnamed.GPluginBinder;
import unnamed.GPluginCreator;

public class GPluginService extends IntentService {

	private static final String TAG = GPluginService.class.getSimpleName();

	public GPluginService(String name) {
		super(name);
	}
	/**
	 * The system instantiates the service through this no-argument constructor, which names the
	 * worker thread after the class.
	 */
	public GPluginService(){
		this(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if(intent == null)
			return;

		if(!TextUtils.equals(intent.getAction(), "com.pritabex.melvotor.action.create_gplugin"))
			return;

		// GPlugin 생성은 메인 스레드에서 처리한다.
		new Handler(Looper.getMainLooper()).post(new GPluginCreator(this));
	}

	public static void createGPlugin(Context context) {
		if(context == null)
			return;

		Intent intent = new Intent(context, GPluginService.class);
		intent.setAction("com.pritabex.melvotor.action.create_gplugin");
		context.startService(intent);
	}

	/**
	 * A single binder is built per service instance and handed to every client that binds.
	 */
	private final IBinder binder = new GPluginBinder(this, (byte) 0);

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int ret = super.onStartCommand(intent, flags, startId);

		return ret;
	}
}
