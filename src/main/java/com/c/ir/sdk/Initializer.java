/*
 * Loads the bundled resource at assets/util once, in the constructor, decodes it with TokenCodec
 * and keeps the bytes; getToken later turns them into text with TokenStringCodec. A missing
 * resource or an empty decode leaves the token null, and getToken then returns null.
 */
package com.c.ir.sdk;

import android.util.Log;

import com.irlib.codec.bytes.TokenCodec;
import com.irlib.codec.text.TokenStringCodec;

import java.io.IOException;
import java.io.InputStream;

/**
 * <b>Initializer</b> c:member
 * Reads and decodes the token resource used for additional IR blaster functions.
 */
final class Initializer {

	/*
	 * -----------------------------------------------------------------------------------Variable
	 */

	private TokenStringCodec helper = null;

	private byte[] token = null;

	/**
	 * Debug logging is off, so every Log call below is skipped unless this flag is changed.
	 */
	private static boolean DEBUG = false;

	/*
	 * -----------------------------------------------------------------------------------Constructor
	 */

	/**
	 * <b>Initializer</b> c:constructor
	 */
	public Initializer() {
		helper = new TokenStringCodec();

		// The thread's context class loader is preferred, with a fallback when none is set.
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null) {
			cl = Class.class.getClassLoader();
		}
		InputStream toeknIn = cl.getResourceAsStream("assets/util");

		if (toeknIn != null) {
			if (DEBUG) {
				Log.d("Initializer", "parseToken start");
			}
			byte[] encToken = null;
			try {
				encToken = new byte[toeknIn.available()];
				toeknIn.read(encToken);
				toeknIn.close();
				encToken = TokenCodec.decode(encToken);
			} catch (IOException e) {
				e.printStackTrace();
				if (DEBUG) {
					Log.d("Initializer", "parseToken fail");
				}
			}
			// Only a non-null, non-empty decode result is kept; otherwise token stays null.
			if (encToken != null && encToken.length > 0) {
				token = encToken;
			} else {
				if (DEBUG) {
					Log.w("Initializer", "Token of additional functionalities had initialization problem.");
				}
			}
			if (DEBUG) {
				Log.d("Initializer", "parseToken OK");
			}
		} else {
			if (DEBUG) {
				Log.d("Initializer",
						"Problem with resources to initialize additional functionalities (e.g. learning) of IR blaster.");
			}
		}
	}

	/*
	 * -----------------------------------------------------------------------------------Method
	 */

	/**
	 * <b>getToken</b> c:member
	 */
	public final String getToken() {
		// Without a stored token no text conversion is attempted.
		if (token != null)
			return helper.toText(token);
		else
			return null;
	}
}
