/*
 * Checks the binder proxies and parcelable types against a local Binder that records each incoming
 * transaction. A proxy call lands in the anonymous service's onTransact, which stores the
 * transaction code and copies the request parcel into `sent`. The `sent(int, String)` helper then
 * asserts that code, consumes the interface token, and returns the parcel positioned at the first
 * argument, so the test reads arguments in the order they were written. Proxies built with a null
 * binder must return defaults without transacting, and the callback stubs are driven directly
 * through `transact`.
 */
package com.control.ipc;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.ixsavo.core.service.binder.IrControlProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderClientTest {
    private static final String CONTROL = "com.uei.control.IControl";
    private final List<Object> calls = new ArrayList<>();
    private int code;
    private final Parcel sent = Parcel.obtain();
    /**
     * Each reply starts with writeNoException; code 4 then gets a long 42 and every other code an
     * int 7, so a result of 42 shows the proxy used transaction 4.
     */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int c, Parcel data, Parcel reply, int flags) {
            code = c;
            // Resetting the size before appending keeps only the latest request, and rewinding to
            // 0 lets enforceInterface read the token first.
            sent.setDataSize(0);
            sent.appendFrom(data, 0, data.dataSize());
            sent.setDataPosition(0);
            reply.writeNoException();
            if (c == 4) reply.writeLong(42L); else reply.writeInt(7);
            return true;
        }
    };

    /**
     * Call this straight after the proxy call it checks, because each transaction overwrites
     * `code` and `sent`; enforceInterface fails if the written token differs from the descriptor.
     */
    private Parcel sent(int expectedCode, String descriptor) {
        assertEquals(expectedCode, code);
        sent.enforceInterface(descriptor);
        return sent;
    }

    @Test
    public void proxiesWithoutBinderGiveDefaults() {
        // With no binder every call returns a default: null devices, 1 from sendir and sendCodes,
        // false from activation and -1 from getSession.
        IControlProxy control = new IControlProxy(null);
        SetupProxy setup = new SetupProxy(null);
        assertNull(control.getDevices());
        assertEquals(1, control.sendir(38000, new int[] {1, 2}));
        assertFalse(setup.activateQuicksetService("token"));
        assertEquals(-1L, setup.getSession());
        assertEquals(1, new IrControlProxy(null).sendCodes(38000, new int[] {1, 2}));
    }

    @Test
    public void proxiesWriteTheirTransactions() {
        IControlProxy control = new IControlProxy(service);
        assertEquals(7, control.sendir(38000, new int[] {9000, 4500}));
        // sendir writes the frequency before the pattern array, under code 16.
        assertEquals(38000, sent(16, CONTROL).readInt());
        assertArrayEquals(new int[] {9000, 4500}, sent.createIntArray());
        // sendKey writes the array before the int, which is the reverse of sendir's order.
        assertEquals(7, control.sendKey(new int[] {3, 4}, 9));
        assertArrayEquals(new int[] {3, 4}, sent(2, CONTROL).createIntArray());
        assertEquals(9, sent.readInt());
        assertEquals(7, new IrControlProxy(service).sendCodes(36000, new int[] {32}));
        assertEquals(36000, sent(18, CONTROL).readInt());
        SetupProxy setup = new SetupProxy(service);
        assertTrue(setup.activateQuicksetService("token"));
        assertEquals("token", sent(1, "com.uei.control.ISetup").readString());
        // 42 can only come from the code-4 branch of the service, so getSession must use
        // transaction 4.
        assertEquals(42L, setup.getSession());
        assertEquals(7, setup.validateSession(42L));
        assertEquals(42L, sent(24, "com.uei.control.ISetup").readLong());
    }

    @Test
    public void devicesRoundTripWithCommands() {
        IrCommand command = new IrCommand();
        command.keyCode = 5;
        command.label = "power";
        command.toggle = true;
        command.holdTime = 70;
        IrDevice withKeys = new IrDevice();
        withKeys.name = "TV";
        withKeys.flags = 3;
        withKeys.commands.add(command);
        IrDevice empty = new IrDevice();
        empty.codes = new int[] {1};
        Parcel parcel = Parcel.obtain();
        // The round trip shows that codes are rebuilt from the command key codes: {5} for the one
        // command with keyCode 5, and null for a device with no commands even though {1} was set
        // before writing.
        parcel.writeTypedArray(new IrDevice[] {withKeys, empty}, 0);
        parcel.setDataPosition(0);
        IrDevice[] read = parcel.createTypedArray(IrDevice.CREATOR);
        assertEquals(Arrays.asList("TV", 3), Arrays.asList(read[0].name, read[0].flags));
        assertArrayEquals(new int[] {5}, read[0].codes);
        IrCommand c = read[0].commands.get(0);
        // holdTime comes back as a short, so the expected value is cast to (short) 70.
        assertEquals(Arrays.asList(5, "power", true, (short) 70), Arrays.asList(c.keyCode, c.label, c.toggle, c.holdTime));
        assertNull(read[1].codes);
        assertTrue(read[1].commands.isEmpty());
    }

    @Test
    public void callbackStubsDispatch() throws Exception {
        IBinder learnStatus = new LearnIrStatusCallback.LearnIrStatusStub() {
            @Override
            public void onLearnComplete() {
                calls.add("learned");
            }
        };
        // The setup-ready stub receives the int 6 that `transact` writes after the token.
        transact(new SetupReadyCallback.SetupReadyStub() {
            @Override
            public void onSetupReady(int s) {
                calls.add(s);
            }
        }, 1, "com.uei.control.ISetupReadyCallback");
        // The same stub takes code 2 first and then code 1, and only code 1 records "learned".
        transact(learnStatus, 2, "com.uei.control.ILearnIRStatusCallback");
        transact(learnStatus, 1, "com.uei.control.ILearnIRStatusCallback");
        assertEquals(Arrays.asList(6, "learned"), calls);
    }

    /**
     * Writes the descriptor token and a single int 6, then rewinds. Asserting true shows that the
     * stub reports every code it is given as handled, code 2 included.
     */
    private void transact(IBinder binder, int c, String descriptor) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        data.writeInt(6);
        data.setDataPosition(0);
        assertTrue(binder.transact(c, data, Parcel.obtain(), 0));
    }
}
