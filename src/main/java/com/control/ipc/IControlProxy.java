/*
 * Sends calls by hand to a remote binder service using the interface token
 * "com.uei.control.IControl". Each method gets a data Parcel and a reply Parcel, writes the token
 * and then its arguments, and makes a two-way transact call with a fixed code. It then checks the
 * reply for a remote exception and reads the result. The binder given to the constructor is the
 * only shared state. With a null binder a method skips the call and returns its default: 1 for int
 * results and null for devices. An exception is caught, logged and turns into that same default.
 * Both Parcels are recycled in finally on every path.
 */
package com.control.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

/**
 * Client proxy for the "com.uei.control.IControl" binder interface.
 */
public final class IControlProxy {

    /**
     * Public and mutable, so reassigning it sends every later call to a different service, and
     * setting it to null turns every call into a no-op that returns the default.
     */
    public IBinder binder = null;

    public IControlProxy(final IBinder paramIBinder) {
        this.binder = paramIBinder;
    }

    public int getLastResultCode() {
        // The method returns 1 when there is no binder or when the call throws, so callers cannot
        // tell that case apart from a remote reply of 1.
        int result = 1;

        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.IControl");
                // Code 13 must match the service's own transaction numbering. Flags 0 makes this a
                // blocking two-way call that waits for the reply.
                binder.transact(13, data, reply, 0);
                // If the service wrote an exception into the reply, this rethrows it here, and the
                // catch below turns it into the default result.
                reply.readException();
                result = reply.readInt();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "IControl.getLastResultcode error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    public IrDevice[] getDevices() {
        // The result stays null, not an empty array, when there is no binder or the call fails.
        IrDevice[] result = null;

        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.IControl");
                binder.transact(8, data, reply, 0);
                reply.readException();
                // createTypedArray reads a count and then builds each element through
                // IrDevice.CREATOR, so the reply layout must match IrDevice.readFromParcel.
                result = reply.createTypedArray(IrDevice.CREATOR);
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "IControl.getDevices error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    public int sendIrTiming(final IrTiming irTiming) {
        int result = 1;

        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.IControl");
                // The int 1 marks a non-null parcelable before its fields, which is the layout a
                // generated AIDL proxy uses. A null irTiming throws at the next line, is caught
                // and logged, and the method returns 1.
                data.writeInt(1);
                irTiming.writeToParcel(data, 0);
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readInt();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "IControl.sendIR error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    /**
     * Sends the carrier frequency and the raw frame array directly on code 16 instead of wrapping
     * them in an IrTiming.
     */
    public int sendir(final int frequency, final int[] frame) {
        int result = 1;

        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.IControl");
                data.writeInt(frequency);
                // writeIntArray writes the length first and then the elements. A null frame is
                // written as a length of -1.
                data.writeIntArray(frame);
                this.binder.transact(16, data, reply, 0);
                reply.readException();
                result = reply.readInt();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "IControl.sendIR error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    public int sendKey(final int[] codes, final int keyCode) {
        int result = 1;

        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.IControl");
                // The codes array goes before keyCode, and the service must read them in that same
                // order.
                data.writeIntArray(codes);
                data.writeInt(keyCode);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                result = reply.readInt();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "IControl.sendKey error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    public int stopIr() {
        int result = 1;

        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.IControl");
                // Code 4 carries nothing beyond the interface token.
                this.binder.transact(4, data, reply, 0);
                reply.readException();
                result = reply.readInt();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "IControl.stopIR error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

}
