package com.b.ircontrol;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.b.irdata.IrData;

import java.util.UUID;

/**
 * <p>
 * Client of the IR service; talks to it through Messengers and forwards its replies to the given handler.
 * </p>
 */
public final class IrControl {
	// Reply commands
	static final int MSG_RET_LEARN_IR = 1;
	static final int MSG_RET_TRANSMIT_IR = 2;
	static final int MSG_RET_CANCEL = 6;
	static final int MSG_RET_DISCARD = 7;

	// Handler notified of service replies
	private Handler handler = null;
	// Reply message handler
	public final Messenger replyMessenger = new Messenger(new ReplyHandler());
	// Service connection
	public ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public final void onServiceConnected(ComponentName className, IBinder service) {
			// This object will be used to communicate with the service.
			serviceMessenger = new Messenger(service);

			Log.w(logTag, "onServiceConnected register client");
			isBound = true;

			Bundle params = new Bundle();
			params.putSerializable("RID", UUID.randomUUID());
			// Register this client with the service
			sendMessageToService(1, params);

			// Tell the ui of the connection
			sendMessageToUI(8, null, 0, 0);
		}

		@Override
		public final void onServiceDisconnected(ComponentName className) {
			Log.w(logTag, "onServiceDisconnected");
			// Clearing both makes later sends log an error instead of using a dead Messenger.
			serviceMessenger = null;
			isBound = false;
		}
	};

	/**
	 * With a null context nothing is stored, so sendIrCommand always returns null.
	 */
	public IrControl(Context context, Handler handler) {
		if (context != null) {
			this.context = context;
			this.handler = handler;
		}
	}

	/**
	 * <p>
	 * Sends an IR command to the service.
	 * </p>
	 *
	 * @param irData
	 *            the command to transmit
	 * @return the request id, or null if there is no context, the service is not bound or the send failed
	 */
	public final UUID sendIrCommand(final IrData irData) {
		// Returns before building a request, so no id is made for a command that cannot be sent.
		if (context == null || !isBound) {
			Log.e(logTag, "Cannot transmitIRCmd because null context or not bound yet!");
			return null;
		}

		synchronized (this) {

			// Put the command into a bundle for the service
			Bundle bundle = new Bundle();
			bundle.putSerializable("Command", irData);

			// A fresh random id per request lets the caller match it against replies.
			UUID uuid = UUID.randomUUID();
			bundle.putSerializable("RID", uuid);
			Log.w(logTag, "Control(L&S): UUID=" + uuid);

			boolean dropCommand = false;

			Log.w(logTag, "transmitIRCmd: drop=" + dropCommand + " {" + irData.repeatCount + " and " + irData.frequency + " and " + irData.pulses.clone().length + "}");

			bundle.putBoolean("Drop", dropCommand);

			// Transmit request
			return sendMessageToService(4, bundle) ? uuid : null;
		}
	}

	/**
	 * Whether the client is bound to the service.
	 */
	public boolean isBound = false;

	// Context given at construction
	public Context context = null;

	// The IPC Messenger
	public Messenger serviceMessenger = null;

	final boolean sendMessageToService(int messageType, Bundle params) {
		if (isBound) {
			if (serviceMessenger != null) {
				try {
					Message message = Message.obtain(null, messageType);
					message.setData(params);
					message.replyTo = replyMessenger;

					Log.w(logTag, "sendMessageToService: " + messageType);

					// Replies come back through replyMessenger, which is set as replyTo.
					serviceMessenger.send(message);
					return true;
				} catch (RemoteException e1) {
					e1.printStackTrace();
				}
			} else
				Log.e(logTag, "sendMessageToService: mService null");
		} else {
			Log.e(logTag, "sendMessageToService: mIsBound false");
		}
		return false;
	}

	private void sendMessageToUI(int what, Bundle data, int arg1, int arg2) {
		if (handler != null) {
			Message message = Message.obtain(null, what, arg1, arg2);
			if (data != null) message.setData(data);
			Log.w(logTag, "sendMessageToUI: " + what + " and " + arg1 + " and " + arg2);
			handler.sendMessage(message);
		} else {
			Log.e(logTag, "sendMessageToUI: mHandler null");
		}
	}

	// Log tag
	public String logTag = "CIRControl";

	/**
	 * Passes service replies on to the UI handler; unknown codes go only to the base Handler.
	 */
	final class ReplyHandler extends Handler {

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_RET_LEARN_IR:
					Log.w(logTag, "Got <MSG_RET_LEARN_IR>");
					break;
				case MSG_RET_TRANSMIT_IR:
					Log.w(logTag, "Got <MSG_RET_TRANSMIT_IR>");
					break;
				case MSG_RET_CANCEL:
					Log.w(logTag, "Got <MSG_RET_CANCEL>");
					break;
				case MSG_RET_DISCARD:
					Log.w(logTag, "Got <MSG_RET_DISCARD>");
					// DISCARD is sent to the UI here and then falls into default, which returns,
					// so it is not sent twice.
					sendMessageToUI(msg.what, msg.getData(), msg.arg1, msg.arg2);
					// falls through
				default:
					// Super
					super.handleMessage(msg);
					return;
			}

			sendMessageToUI(msg.what, msg.getData(), msg.arg1, msg.arg2);
		}
	}
}
