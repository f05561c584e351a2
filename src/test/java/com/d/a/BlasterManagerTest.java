/*
 * Checks how BlasterManager chooses an emitter from installed packages and registered system
 * services, and that the encoder and code generators produce the expected patterns. `install` adds
 * packages through the shadow package manager, and `detect` builds the blaster for the detected
 * type and returns its class. ShadowConsumerIrManager keeps the last frequency and pattern sent
 * through the platform IR service, so send results can be read back.
 */
package com.d.a;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.d.a.c.IrEncoder;
import com.d.a.c.IrPattern;
import com.d.a.c.PatternUnit;
import com.d.a.d.BlasterType;
import com.github.a.a.IrCode;
import com.ixsavo.core.blaster.IrRequest;
import com.ixsavo.core.blaster.impl.*;
import com.ixsavo.core.config.BlasterConfig;
import com.tv.remote_control.television_remote.shadows.ShadowConsumerIrManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class BlasterManagerTest {
    private Application app;
    private BlasterManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = new BlasterManager(app, new BlasterConfig("Remote") {});
    }

    private IrRequest encode(BlasterType type, int frequency, int... cycles) {
        // The pattern holds carrier-cycle counts, and the encoder converts them into whatever form
        // the blaster type needs.
        return new IrEncoder(type).encode(new IrPattern(PatternUnit.Cycles, frequency, cycles));
    }

    private Class<?> detect() {
        manager.createBlaster(manager.detectBlasterType());
        return manager.blaster.getClass();
    }

    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void sendsThroughDetectedEmitterInMicroseconds() {
        BlasterType type = manager.detectBlasterType();
        assertEquals(BlasterType.CONSUMER_IR, type);
        manager.createBlaster(type);
        // Cycles become microseconds as cycles × 1,000,000 / frequency: 342 at 38000 Hz gives
        // 9000, 171 gives 4500, 21 gives 552.6 rounded to 553, and 64 gives 1684.
        manager.send(encode(type, 38000, 342, 171, 21, 64));
        assertEquals(38000, ShadowConsumerIrManager.lastFrequency());
        assertArrayEquals(new int[] {9000, 4500, 553, 1684}, ShadowConsumerIrManager.lastPattern());
    }

    @Test
    public void detectsSdkWithLgAppThenSdkThenEmitterThenIrdaThenNone() {
        install("com.uei.lg.quicksetsdk");
        install("com.lge.qremote");
        assertEquals(LearnedBlaster.class, detect());
        shadowOf(app.getPackageManager()).deletePackage("com.lge.qremote");
        assertEquals(SilentLearningBlaster.class, detect());
        shadowOf(app.getPackageManager()).deletePackage("com.uei.lg.quicksetsdk");
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        // irda is registered while the consumer IR service still exists, which shows that consumer
        // IR takes precedence over irda.
        context.setSystemService("irda", new Object());
        assertEquals(ConsumerIrBlaster.class, detect());
        context.removeSystemService(Context.CONSUMER_IR_SERVICE);
        assertEquals(IrdaBlaster.class, detect());
        context.removeSystemService("irda");
        assertEquals(NullBlaster.class, detect());
    }

    @Test
    public void encoderGivesIrdaTextElseMicroseconds() {
        IrRequest irda = encode(BlasterType.IRDA, 36000, 32, 64);
        // IRDA keeps the text form as frequency followed by the raw cycle counts, and leaves the
        // pattern null.
        assertEquals("36000,32,64", irda.irCode);
        assertNull(irda.pattern);
        IrRequest learning = encode(BlasterType.SILENT_LEARNING, 36000, 32, 64);
        // 32 cycles at 36000 Hz is 888.9 µs, rounded to 889; 64 cycles is 1777.8 µs, rounded to
        // 1778.
        assertArrayEquals(new int[] {889, 1778}, learning.pattern);
    }

    @Test
    public void generatorBurstsKeepProtocolStructure() {
        IrCode nec = IrCode.Nec.encode(0x80000000);
        assertEquals(38000, nec.frequency);
        assertEquals(68, nec.pattern.length);
        // After the 342/171 leader, each bit has a 21-cycle mark, and a space of 64 or 21 tells
        // the two bit values apart.
        assertArrayEquals(new int[] {342, 171, 21, 64, 21, 21}, Arrays.copyOf(nec.pattern, 6));
        // RC5: start mark, field bit 1 (space, mark), toggle 0 (mark, space)
        IrCode rc5 = IrCode.Rc5.encode(36000, 0x1000);
        assertArrayEquals(new int[] {32, 32, 64, 32}, Arrays.copyOf(rc5.pattern, 4));
        // RC6: leader 6T 2T, start bit 1 (mark, space), mode bit 0 (space, mark)
        IrCode rc6 = IrCode.Rc6.encode(36000, 0);
        assertArrayEquals(new int[] {96, 32, 16, 32, 16}, Arrays.copyOf(rc6.pattern, 5));
        // An even length means the pattern is whole mark/space pairs.
        assertEquals(0, rc6.pattern.length % 2);
    }
}
