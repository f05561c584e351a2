package com.c.ir.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.control.ipc.IControlProxy;
import com.control.ipc.SetupProxy;

/**
 * <b>IrLearner</b> c:class Client of the QuickSet service: binds it, activates it with the SDK token and then
 * lists devices and sends IR through it.
 */
public final class IrLearner {

	/*
	 * -----------------------------------------------------------------------------------Members
	 */

	/**
	 * <b>ACTION</b> c:member Action of the QuickSet service intent; the intent's package is the one
	 * SdkPackageResolver names.
	 */
	public static final String ACTION = "com.uei.control.ISetup";

	private final Context context;

	private final Callback callback;

	private SetupProxy setup = null;

	private IControlProxy control = null;

	private boolean bound = false;

	/**
	 * True only once the service accepted the token and a valid session was taken.
	 */
	private boolean ready = false;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			setup = new SetupProxy(service);
			control = new IControlProxy(service);
			activate();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			ready = false;
			setup = null;
			control = null;
		}
	};

	/*
	 * -----------------------------------------------------------------------------------Constructor
	 */

	private IrLearner(Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}

	/*
	 * -----------------------------------------------------------------------------------Methods
	 */

	/**
	 * <b>create</b> c:member Binds the QuickSet service; callback.onComplete() is called once the service is
	 * activated and a valid session is taken.
	 */
	public static IrLearner create(Context context, Callback callback) {
		IrLearner learner = new IrLearner(context, callback);
		Intent intent = new Intent(ACTION);
		intent.setPackage(SdkPackageResolver.getSdkPackageName(context));
		learner.bound = context.bindService(intent, learner.connection, Context.BIND_AUTO_CREATE);
		return learner;
	}

	private void activate() {
		// Without the SDK token there is nothing to activate with.
		String token = new Initializer().getToken();
		if (token == null) {
			return;
		}
		if (!setup.activateQuicksetService(token)) {
			return;
		}
		long session = setup.getSession();
		if (session == -1L) {
			return;
		}
		if (setup.validateSession(session) != ResultCodes.SUCCESS) {
			return;
		}
		ready = true;
		callback.onComplete();
	}

	/**
	 * <b>getDevices</b> c:member Devices known to the service; null until the service is activated.
	 */
	public DeviceInfo[] getDevices() {
		if (!ready) {
			return null;
		}
		return DeviceMapper.toDeviceInfos(control.getDevices());
	}

	/**
	 * <b>send</b> c:member Sends a pattern of on and off durations in microseconds at the given frequency.
	 * Returns the service's result code.
	 */
	public int send(int frequency, int[] pattern) {
		if (!ready) {
			return ResultCodes.ERROR;
		}
		return control.sendir(frequency, pattern);
	}

	/**
	 * <b>send</b> c:member Sends one key of a device's code set. Returns the service's result code.
	 */
	public int send(IrKeyRequest request) {
		if (!ready) {
			return ResultCodes.ERROR;
		}
		return control.sendKey(request.codes, request.keyCode);
	}

	/**
	 * <b>close</b> c:member Stops any IR in progress and unbinds the service.
	 */
	public void close() {
		ready = false;
		if (control != null) {
			control.stopIr();
		}
		if (bound) {
			bound = false;
			context.unbindService(connection);
		}
		setup = null;
		control = null;
	}
}
