/*
 * A callback interface through which a remote service reports learning status to this process.
 * LearnIrStatusStub attaches itself under the descriptor string, and its onTransact sends each
 * incoming code to the right handling. The interface query gets the descriptor back, code 1 reads
 * an int and calls onLearnComplete, and code 2 reads an int and does nothing more. Every other
 * code goes to the Binder default. Subclasses supply onLearnComplete.
 */
package com.control.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback for IR learning status.
 */
public interface LearnIrStatusCallback extends IInterface {

    /**
     * Called from onTransact for code 1, on the thread that delivers the binder call.
     */
    void onLearnComplete();

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class LearnIrStatusStub extends Binder implements LearnIrStatusCallback {
        /**
         * Construct the stub and attach it to the interface.
         */
        public LearnIrStatusStub() {
            attachInterface(this, "com.uei.control.ILearnIRStatusCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                // This code is IBinder.INTERFACE_TRANSACTION, which asks the binder to return its
                // descriptor.
                case 1598968902:
                    reply.writeString("com.uei.control.ILearnIRStatusCallback");
                    return true;
                case 1:
                    // Rejects a call whose interface token does not match this descriptor.
                    data.enforceInterface("com.uei.control.ILearnIRStatusCallback");
                    // The int is read and dropped, so onLearnComplete receives no argument.
                    data.readInt();
                    onLearnComplete();
                    return true;
                case 2:
                    data.enforceInterface("com.uei.control.ILearnIRStatusCallback");
                    data.readInt();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }

}
