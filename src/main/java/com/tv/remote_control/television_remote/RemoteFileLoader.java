/*
 * Loads remote definitions and converts IR codes. Bundled remotes come from assets and favourites
 * from the app's files directory; both are decrypted through AesUtil and parsed as JSON, and any
 * failure gives null. decryptHex instead decodes a hex string and decrypts it with this class's
 * own AES_KEY. convertIrCode turns a Pronto code into the "frequency,pattern" string that the
 * remote screen parses.
 */
package com.tv.remote_control.television_remote;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteFileLoader {
    /**
     * These bytes are used directly as the AES key in decryptHex, and AES accepts only 16, 24 or
     * 32 bytes, so any other length makes init throw InvalidKeyException.
     */
    private final static byte[] AES_KEY;

    static {

        AES_KEY = "REPLACE_WITH_KEY".getBytes();
    }


    public static Boolean flagObject = false;
    public static boolean flag = false;

    /**
     * Reads two hex digits per byte, so "0aff" becomes {0x0A, (byte) 0xFF}. An odd trailing digit
     * is dropped by the halving, and a non-hex digit throws NumberFormatException. The plaintext
     * is decoded in the platform default charset.
     */
    public static String decryptHex(String hexString) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedBytes = new byte[hexString.length() / 2];
        for (int i = 0; i < encryptedBytes.length; i++) {
            encryptedBytes[i] = Integer.valueOf(hexString.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(AES_KEY, "AES");
        Cipher cipherInstance = Cipher.getInstance("AES");
        cipherInstance.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return new String(cipherInstance.doFinal(encryptedBytes));
    }

    /**
     * Opens asset folder + fileName and returns its "remotes" array. A read
     * failure leaves bytes null, and the decrypt, JSON or missing-key error is caught to return
     * null.
     */
    public static JSONArray loadRemotesFromAssets(Context context, String fileName, String folder) {
        byte[] bytes = null;

        try {
            try {
                // The two parts are joined with no separator added, so folder must end in "/":
                // "a/" + "b.json" opens "a/b.json".
                InputStream open = context.getAssets().open(folder + fileName);
                // available() is taken as the whole asset length and read is called once, so the
                // buffer is expected to fill in that single read.
                bytes = new byte[open.available()];
                open.read(bytes);
                open.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new JSONObject(new String(AesUtil.decrypt(bytes), "UTF-8")).getJSONArray("remotes");
        } catch (JSONException e2) {
            e2.printStackTrace();
            return null;
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Reads fileName from Favourites/NewRemote under the files directory, decrypts it and parses
     * the whole text as one JSON object; returns null if the file is absent or any step fails.
     */
    public static JSONObject loadFavourite(Context context, String fileName) {
        String folder = new ContextWrapper(context).getFilesDir().getAbsolutePath() + "/Favourites/NewRemote/";
        File file = new File(folder);
        if (!file.exists()) {
            // mkdir creates only the last path element, so NewRemote is made only if Favourites
            // already exists.
            file.mkdir();
        }
        file = new File(folder + fileName);
        if (file.exists()) {
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                byte[] bytes = new byte[fileInputStream.available()];
                fileInputStream.read(bytes);
                fileInputStream.close();
                return new JSONObject(new String(AesUtil.decrypt(bytes), "UTF-8"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e2) {
                e2.printStackTrace();
                return null;
            } catch (JSONException e3) {
                e3.printStackTrace();
                return null;
            } catch (Exception e4) {
                e4.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Turns a Pronto hex string into "frequency,pattern...,". Word 1 is the frequency divisor:
     * 0x006D = 109 gives 1000000 / (109 × 0.241246) ≈ 38028. Words 2 and 3 are skipped and every
     * word from index 4 on becomes a decimal value, so a trailing comma follows the last value.
     */
    public static String convertIrCode(String prontoCode) {
        // Words must be separated by single spaces; a double space gives an empty word, and
        // parseInt throws on it.
        String[] split = prontoCode.split(" ");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append((int) (1000000.0d / (Integer.parseInt(split[1], 16) * 0.241246d))).append(",");
        for (int i = 4; i < split.length; i++) {
            stringBuilder.append(Integer.parseInt(split[i], 16)).append(",");
        }
        return stringBuilder.toString();
    }
}
