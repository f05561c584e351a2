/*
 * Encrypts and decrypts byte arrays with AES under a key that is rebuilt on each call from three
 * strings returned by CipherClient. Both encrypt and decrypt call deriveKey first, so data
 * round-trips only while those strings stay the same. Every failure is printed and turned into a
 * null result rather than thrown.
 */
package com.tv.remote_control.television_remote;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.idik.lib.cipher.so.CipherClient;

public final class AesUtil {
    /**
     * Joins the three strings, hashes them with SHA-1 and keeps the first 16 of the 20 digest
     * bytes, which gives a 128-bit AES key.
     */
    private static byte[] deriveKey() {
        byte[] bytes = (CipherClient.salfkd() + CipherClient.usefsn() + CipherClient.pasfbj()).getBytes();
        SecretKey key;
        try {
            key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(bytes), 16), "AES");
        } catch (Exception e) {
            e.printStackTrace();
            key = null;
        }
        return key.getEncoded();
    }

    /**
     * Returns the ciphertext, or null if any cipher step fails, so callers must check for null
     * before using the result.
     */
    public static byte[] encrypt(byte[] inputBytes) {
        SecretKeySpec secretKeySpec = new SecretKeySpec(deriveKey(), "AES");
        try {
            // Plain "AES" uses the provider's default mode and padding, so data must be decrypted
            // with the same transformation.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            return cipher.doFinal(inputBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
            return null;
        } catch (InvalidKeyException e3) {
            e3.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e4) {
            e4.printStackTrace();
            return null;
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
            return null;
        } catch (Exception e6) {
            e6.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null on wrong key, bad padding or input that is not a whole
     * number of blocks.
     */
    public static byte[] decrypt(byte[] inputBytes) {
        // The key is derived again here and not cached, so decryption uses whatever the three
        // strings give at call time.
        SecretKeySpec secretKeySpec = new SecretKeySpec(deriveKey(), "AES");
        try {

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return cipher.doFinal(inputBytes);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
