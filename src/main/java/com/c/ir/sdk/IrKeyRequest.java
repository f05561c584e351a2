package com.c.ir.sdk;

/**
 * <b>IrKeyRequest</b> c:class One key of a device's code set, to be sent by the IR learner.
 */
public final class IrKeyRequest {

	/*
	 * -----------------------------------------------------------------------------------Members
	 */

	/**
	 * <b>codes</b> c:member Code set of the device.
	 */
	public int[] codes = null;

	/**
	 * <b>keyCode</b> c:member Integer code of the key.
	 */
	public int keyCode = 0;

	/*
	 * -----------------------------------------------------------------------------------Constructor
	 */

	/**
	 * <b>IrKeyRequest</b> c:constructor
	 *
	 * @param codes
	 *            code set of the device
	 * @param keyCode
	 *            code of the key
	 */
	public IrKeyRequest(int[] codes, int keyCode) {
		this.codes = codes;
		this.keyCode = keyCode;
	}
}
