/*
 * Checks the IRDA, learning and null blasters against a fake irda service, a bound
 * QuicksetService, and the consumer IR shadow. setUp routes the SDK bind intent to a
 * QuicksetService subclass that records each transaction code before the normal handling. This
 * lets the learning test assert exactly which remote calls were made. The shared request carries
 * both a microsecond pattern and a text code, so each blaster can use its own form.
 */
package com.ixsavo.core.blaster.impl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.c.ir.sdk.IrLearner;
import com.c.ir.sdk.standin.QuicksetService;
import com.ixsavo.core.blaster.IrBlaster;
import com.ixsavo.core.blaster.IrRequest;
import com.ixsavo.core.config.BlasterConfig;
import com.tv.remote_control.television_remote.shadows.ShadowConsumerIrManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class BlasterTest {
    /**
     * Registered as the "irda" system service; IrdaBlaster reaches its write_irsend method, and
     * the test reads back the string it received.
     */
    public static class Irda {
        String sent;

        public void write_irsend(String code) {
            sent = code;
        }
    }

    private final List<Integer> transactions = new ArrayList<>();
    private final BlasterConfig config = new BlasterConfig("Remote") {};
    private final IrRequest request = new IrRequest(38000, new int[] {9000, 4500}, "38000,342,171");
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Binding the SDK action to this package resolves to the recording service, so no real
        // package has to be installed.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IrLearner.ACTION).setPackage("com.uei.lg.quicksetsdk"),
                new ComponentName("com.uei.lg.quicksetsdk", "QuicksetService"), new QuicksetService() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                        transactions.add(code);
                        return super.onTransact(code, data, reply, flags);
                    }
                });
    }

    @Test
    public void irdaWritesTheCodeString() {
        Irda irda = new Irda();
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("irda", irda);
        new IrdaBlaster(app, config).send(request);
        assertEquals("38000,342,171", irda.sent);
        // a service without write_irsend: the code is discarded, not a crash
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService("irda", new Object());
        // The second send passes only if it returns without throwing.
        new IrdaBlaster(app, config).send(request);
    }

    @Test
    public void learningBlastersDropSendsUntilReadyAndCloseOnStop() {
        for (IrBlaster blaster : new IrBlaster[] {new SilentLearningBlaster(app, config), new LearnedBlaster(app, config)}) {
            // Runs pending main-thread work, including the service connection callback, before the
            // send. The send must still be dropped.
            shadowOf(Looper.getMainLooper()).idle();
            blaster.send(request);
            blaster.onStop();
        }
        // only stopIr (4), no sendir or sendKey
        assertEquals(Arrays.asList(4, 4), transactions);
        // Stopping either blaster unbinds its service connection, which gives two unbound
        // connections.
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void nullBlasterDiscards() {
        // The last pattern reference is captured so that any transmit by NullBlaster would replace
        // it and fail assertSame.
        int[] last = ShadowConsumerIrManager.lastPattern();
        new NullBlaster(app, config).send(request);
        assertSame(last, ShadowConsumerIrManager.lastPattern());
    }
}
