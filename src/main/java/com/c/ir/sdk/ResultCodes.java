package com.c.ir.sdk;

/**
 * <b>ResultCodes</b> c:class Result codes the QuickSet service returns, and their words.
 */
public final class ResultCodes {

	/*
	 * -----------------------------------------------------------------------------------Members
	 */

	/**
	 * <b>SUCCESS</b> c:member The call succeeded.
	 */
	public static final int SUCCESS = 0;

	/**
	 * <b>ERROR</b> c:member The call failed, or there was no service to call.
	 */
	public static final int ERROR = 1;

	/*
	 * -----------------------------------------------------------------------------------Method
	 */

	/**
	 * <b>describe</b> c:member Puts a result code in words.
	 */
	public static String describe(int code) {
		switch (code) {
		case SUCCESS:
			return "Success";
		case ERROR:
			return "Error";
		default:
			return "Unknown result code " + code;
		}
	}
}
