/*
 * A callback interface through which a remote service reports a setup status int to this process.
 * SetupReadyStub attaches itself under the descriptor. Its onTransact answers the interface query
 * with that descriptor and passes the int from code 1 straight to onSetupReady. Every other code
 * goes to the Binder default.
 */
package com.control.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Returns setup status.
 */
public interface SetupReadyCallback extends IInterface {

    /**
     * s is the int read from a code 1 transaction, passed on unchanged.
     */
    void onSetupReady(final int s);

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class SetupReadyStub extends Binder implements SetupReadyCallback {
        /**
         * Construct the stub and attach it to the interface.
         */
        public SetupReadyStub() {
            attachInterface(this, "com.uei.control.ISetupReadyCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                case 1598968902:
                    reply.writeString("com.uei.control.ISetupReadyCallback");
                    return true;
                case 1:
                    // Rejects a call whose interface token does not match this descriptor before
                    // the int is read.
                    data.enforceInterface("com.uei.control.ISetupReadyCallback");
                    onSetupReady(data.readInt());
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

}
