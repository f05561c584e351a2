/*
 * A one-method proxy for the "com.uei.control.IControl" interface. sendCodes writes a frequency
 * and an int array on code 18 and returns the int from the reply. It returns 1 when there is no
 * binder or the call fails, and on failure it only prints the stack trace, without logging.
 */
package com.ixsavo.core.service.binder;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client proxy for the "com.uei.control.IControl" binder interface, sending raw IR patterns.
 */
public final class IrControlProxy {

	/**
	 * Assigned only in the constructor; null makes sendCodes return 1 without any call.
	 */
	private IBinder binder = null;

	public IrControlProxy(final IBinder binder) {
		this.binder = binder;
	}

	public int sendCodes(final int hertz, final int[] ms) {
		int result = 1;

		if (binder != null) {
			final Parcel data = Parcel.obtain();
			final Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.uei.control.IControl");
				data.writeInt(hertz);
				// hertz goes before the array, the same order that IControlProxy.sendir uses on
				// its own code.
				data.writeIntArray(ms);
				binder.transact(18, data, reply, 0);
				reply.readException();
				result = reply.readInt();
			} catch (final Exception e) {
				e.printStackTrace();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
		return result;
	}

}
