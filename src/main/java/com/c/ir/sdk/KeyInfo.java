package com.c.ir.sdk;

/**
 * <b>KeyInfo</b> c:class KeyInfo describes a single key of a device: its name,
 *          code, repeat flag and mask.
 */
public final class KeyInfo {

	/*
	 * -----------------------------------------------------------------------------------Members
	 */

	/**
	 * <b>name</b> c:member Refers to the key name.
	 */
	public String name = "";

	/**
	 * <b>code</b> c:member Refers to the key integer code.
	 */
	public int code = 0;

	/**
	 * Filled from the command's toggle flag by DeviceMapper.
	 */
	public boolean repeatable = false;

	/**
	 * Boxed Short, so it can be null; DeviceMapper fills it from the command's hold time.
	 */
	public Short mask = 0;

	/*
	 * -----------------------------------------------------------------------------------Constructor
	 */

	/**
	 * <b>KeyInfo</b> c:constructor This is the constructor for KeyInfo class.
	 *
	 * @param name
	 *            name of key
	 * @param code
	 *            code of key
	 * @param repeatable
	 *            repeatable value
	 * @param mask
	 *            mask value
	 */
	public KeyInfo(String name, int code, boolean repeatable, Short mask) {
		this.name = name;
		this.code = code;
		this.repeatable = repeatable;
		this.mask = mask;
	}
}
