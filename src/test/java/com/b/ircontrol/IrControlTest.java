/*
 * Tests IrData's argument checks and IrControl's message exchange with a bound service, run under
 * Robolectric on the main looper. Messages handed to the service handler are copied into toService
 * because a Message is recycled after dispatch. Reply codes that reach the UI handler are recorded
 * in toUi.
 */
package com.b.ircontrol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.b.irdata.IrData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IrControlTest {
    private final List<Message> toService = new ArrayList<>();
    private final List<Integer> toUi = new ArrayList<>();

    /**
     * Builds a pulse array of the given length filled with one value, and reports whether IrData's
     * constructor accepts it instead of throwing IllegalArgumentException.
     */
    private boolean accepted(int frequency, int length, int value) {
        int[] pulses = new int[length];
        Arrays.fill(pulses, value);
        try {
            new IrData(frequency, pulses);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Test
    public void irDataChecksFrequencyAndPulses() {
        // Frequencies of 24000 and 60000 pass, while one hertz beyond either bound fails, so both
        // ends are inclusive.
        assertTrue(accepted(24000, 2, 342) && accepted(60000, 2, 342));
        assertFalse(accepted(23999, 2, 342) || accepted(60001, 2, 342));
        // Three pulses are rejected even though the frequency is in range.
        assertFalse(accepted(38000, 3, 21));
        assertTrue(accepted(38000, 1016, 127) && accepted(38000, 508, 128));
        assertFalse(accepted(38000, 1018, 21) || accepted(38000, 510, 128));
        assertThrows(IllegalArgumentException.class, () -> new IrData(38000, null));
    }

    @Test
    public void sendsCommandToBoundServiceAndPassesRepliesToUi() throws Exception {
        Handler service = new Handler(Looper.getMainLooper(), message -> toService.add(Message.obtain(message)));
        Handler ui = new Handler(Looper.getMainLooper(), message -> toUi.add(message.what));
        IrControl control = new IrControl(RuntimeEnvironment.getApplication(), ui);
        IrData command = new IrData(38000, new int[] {342, 171});
        // Before any service connection, the send returns null instead of an id.
        assertNull(control.sendIrCommand(command));
        // The connection callback is called directly with the binder of a Messenger that wraps the
        // service handler, so messages sent to it land in toService.
        control.serviceConnection.onServiceConnected(new ComponentName("htc", "ir"), new Messenger(service).getBinder());
        UUID id = control.sendIrCommand(command);
        // Idling the main looper delivers the queued messages: first a message with what 1, then
        // the what-4 transmit that carries the command and the returned id.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, toService.size());
        assertEquals(1, toService.get(0).what);
        Message transmit = toService.get(1);
        assertEquals(4, transmit.what);
        assertSame(command, transmit.getData().getSerializable("Command"));
        assertEquals(id, transmit.getData().getSerializable("RID"));
        // Replies go back through the transmit message's replyTo, the messenger that IrControl
        // supplies for answers.
        for (int what : new int[] {2, 3, 7}) {
            transmit.replyTo.send(Message.obtain(null, what));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // 8 = connected; the unknown reply 3 is not passed on, the discard 7 only once
        assertEquals(Arrays.asList(8, 2, 7), toUi);
        // After the disconnect, sending again yields null.
        control.serviceConnection.onServiceDisconnected(null);
        assertNull(control.sendIrCommand(command));
    }
}
