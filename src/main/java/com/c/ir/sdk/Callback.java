package com.c.ir.sdk;

/**
 * <b>Callback</b> c:class A callback implemented by the user.
 */
public interface Callback {
	/*
	 * -----------------------------------------------------------------------------------Member
	 */

	/**
	 * <b>onComplete</b> c:member Callback method that must be implemented by the user.
	 */
	public void onComplete();
}
