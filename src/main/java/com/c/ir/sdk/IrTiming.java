/*
 * Holds one pair of on and off durations with a counter; the constructor sets both times and
 * always starts count at zero.
 */
package com.c.ir.sdk;

public final class IrTiming {
	/*
	 * -----------------------------------------------------------------------------------Variable
	 */

	public int onTime = 0;
	public int offTime = 0;
	public int count = 0;

	/*
	 * -----------------------------------------------------------------------------------Constructor
	 */

	public IrTiming(int onTime, int offTime) {
		this.onTime = onTime;
		this.offTime = offTime;
		count = 0;
	}

}
