/*
 * Tests IrLearner against a QuickSet service bound through Robolectric whose activation does not
 * succeed, and checks how DeviceMapper copies device and command fields. The service records each
 * transaction code it receives, so the test can tell which learner calls reached it.
 */
package com.c.ir.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.c.ir.sdk.standin.QuicksetService;
import com.control.ipc.IrCommand;
import com.control.ipc.IrDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IrLearnerTest {
    private final List<Integer> transactions = new ArrayList<>();
    private boolean completed;

    @Test
    public void stopsWithoutActivationDropsSendsAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is registered for an intent with the learner's action and this package, and
        // each transaction code is recorded before normal handling.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IrLearner.ACTION).setPackage("com.uei.lg.quicksetsdk"),
                new ComponentName("com.uei.lg.quicksetsdk", "QuicksetService"), new QuicksetService() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                        transactions.add(code);
                        return super.onTransact(code, data, reply, flags);
                    }
                });
        IrLearner learner = IrLearner.create(app, () -> completed = true);
        // Idling the main looper delivers onServiceConnected; activation then stops before
        // callback.onComplete, so completed stays false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(completed);
        // While the learner is not ready, getDevices returns null and both send overloads return
        // ERROR without any transaction reaching the service.
        assertNull(learner.getDevices());
        assertEquals(ResultCodes.ERROR, learner.send(38000, new int[] {9000, 4500}));
        assertEquals(ResultCodes.ERROR, learner.send(new IrKeyRequest(new int[] {1}, 2)));
        assertEquals(Arrays.asList(), transactions);
        // close still calls stopIr because the connection set control even though activation
        // failed. Only that transaction, code 4, is recorded, and then the connection is unbound
        // once.
        learner.close();
        // stopIr, then unbind
        assertEquals(Arrays.asList(4), transactions);
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void mapperKeepsDeviceAndKeyOrder() {
        IrCommand command = new IrCommand();
        command.label = "power";
        command.keyCode = 5;
        command.toggle = true;
        command.holdTime = 70;
        IrDevice device = new IrDevice();
        device.protocol = "NEC";
        device.flags = 3;
        device.codes = new int[] {5};
        // A null entry is placed before the command to check that positions are kept.
        device.commands = Arrays.asList(null, command);
        // A null device maps to a null entry at the same index.
        DeviceInfo[] infos = DeviceMapper.toDeviceInfos(new IrDevice[] {null, device});
        assertNull(infos[0]);
        // protocol becomes serialNumber and flags becomes category.
        assertEquals(Arrays.asList("NEC", 3), Arrays.asList(infos[1].serialNumber, infos[1].category));
        assertArrayEquals(new int[] {5}, infos[1].codes);
        assertNull(infos[1].keys.get(0));
        KeyInfo key = infos[1].keys.get(1);
        // label, keyCode, toggle and holdTime map to name, code, repeatable and a short mask.
        assertEquals(Arrays.asList("power", 5, true, (short) 70), Arrays.asList(key.name, key.code, key.repeatable, key.mask));
        // An empty device array gives null rather than an empty array.
        assertNull(DeviceMapper.toDeviceInfos(new IrDevice[0]));
    }
}
