package com.ixsavo.core.blaster;

/**
 * One IR transmission, in the forms the blasters take
 */
public final class IrRequest {

    /**
     * Carrier frequency in hertz
     */
    public final int frequency;

    /**
     * Alternating on and off durations in microseconds, as ConsumerIrManager.transmit takes them
     */
    public final int[] pattern;

    /**
     * Code text, as the irda service's write_irsend takes it
     */
    public final String irCode;

    /**
     * Constructor
     *
     * @param frequency Carrier frequency in hertz
     * @param pattern   Pattern in microseconds
     * @param irCode    Code text
     */
    public IrRequest(final int frequency, final int[] pattern, final String irCode) {
        this.frequency = frequency;
        this.pattern = pattern;
        this.irCode = irCode;
    }

}
