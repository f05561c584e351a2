// Stand-in for the LG QuickSet service, a device's service that IrLearner binds (intent action
// IrLearner.ACTION in the SDK package). One Binder answers the ISetup and the IControl transactions, told
// apart by their interface token. It refuses activation for every token, so it never hands out a session
// and the IControl calls it answers all fail.
package com.c.ir.sdk.standin;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.control.ipc.IrDevice;

public class QuicksetService extends Binder {

    private static final String SETUP = "com.uei.control.ISetup";
    private static final String CONTROL = "com.uei.control.IControl";

    // Result code of a failed call.
    private static final int ERROR = 1;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (isFor(data, SETUP)) {
            switch (code) {
                case 1:
                    // activateQuicksetService: refused, whatever the token.
                    data.readString();
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 4:
                    // getSession: none without activation.
                    reply.writeNoException();
                    reply.writeLong(-1L);
                    return true;
                case 24:
                    // validateSession
                    data.readLong();
                    reply.writeNoException();
                    reply.writeInt(ERROR);
                    return true;
            }
        } else if (isFor(data, CONTROL)) {
            switch (code) {
                case 8:
                    // getDevices: none without activation.
                    reply.writeNoException();
                    reply.writeTypedArray(new IrDevice[0], 0);
                    return true;
                case 4:
                    // stopIr: nothing is being sent.
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 2:
                case 16:
                    // sendKey, sendir: not activated.
                    reply.writeNoException();
                    reply.writeInt(ERROR);
                    return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }

    private static boolean isFor(Parcel data, String descriptor) {
        int position = data.dataPosition();
        try {
            data.enforceInterface(descriptor);
            return true;
        } catch (SecurityException e) {
            data.setDataPosition(position);
            return false;
        }
    }
}
