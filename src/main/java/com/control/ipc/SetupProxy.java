/*
 * Sends calls by hand to a remote binder service using the token "com.uei.control.ISetup",
 * following the same obtain, write, transact, readException, read and recycle steps for each
 * method. With a null binder or on any exception, a method returns its default: false for
 * activation, -1 for the session, 1 for int results, and nothing for the unregister call.
 * getSession returns a long, and validateSession sends a long back to the service, but the code
 * does not enforce any order between the two. Errors are logged under the same tag that
 * IControlProxy uses.
 */
package com.control.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

/**
 * Client proxy for the "com.uei.control.ISetup" binder interface.
 */
public final class SetupProxy {

    /**
     * Public and mutable; null makes every method skip its call.
     */
    public IBinder binder = null;

    public SetupProxy(final IBinder binder) {
        this.binder = binder;
    }

    public boolean activateQuicksetService(final String paramString) {
        boolean result = false;
        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.ISetup");
                // writeString accepts null, which the service reads back as a null string.
                data.writeString(paramString);
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                // Any nonzero int from the service counts as success.
                if (reply.readInt() != 0) {
                    result = true;
                }
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "ISetup.activateQuicksetService error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    public long getSession() {
        // -1 is returned when there is no binder or the call fails.
        long result = -1L;

        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.ISetup");
                binder.transact(4, data, reply, 0);
                reply.readException();
                result = reply.readLong();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "ISetup.getSession error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    public int getLastResultCode() {
        int result = 1;

        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.ISetup");
                binder.transact(22, data, reply, 0);
                reply.readException();
                result = reply.readInt();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "ISetup.getLastResultcode error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

    public void unregisterSetupReadyCallback(final SetupReadyCallback callback) {
        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.ISetup");
                // This local binder shadows the field, which is why the transact call below names
                // this.binder explicitly.
                IBinder binder = null;
                if (callback != null) {
                    binder = callback.asBinder();
                }
                // When callback is null a null binder is written, so the service receives null.
                data.writeStrongBinder(binder);
                this.binder.transact(27, data, reply, 0);
                // Nothing is read back; only a remote exception is checked, and that is caught and
                // logged.
                reply.readException();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "ISetup.unregisterSetupReadyCallback error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public int validateSession(final long session) {
        int result = 1;
        if (this.binder != null) {
            final Parcel data = Parcel.obtain();
            final Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uei.control.ISetup");
                data.writeLong(session);
                binder.transact(24, data, reply, 0);
                reply.readException();
                result = reply.readInt();
            } catch (final Exception e) {
                e.printStackTrace();
                Log.e("UEI.SmartControl", "ISetup.validateSession error: " + e.toString());
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return result;
    }

}
