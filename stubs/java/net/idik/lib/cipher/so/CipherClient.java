// Stand-in for the native-library string store: the real build compiles its own settings into a
// native library; this one returns the settings kept in stubs/resources/cipher.properties.
package net.idik.lib.cipher.so;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class CipherClient {

    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = CipherClient.class.getResourceAsStream("/cipher.properties")) {
            SETTINGS.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The config server's address, AES over Base64, as hex. */
    public static String adtype() {
        return SETTINGS.getProperty("adtype");
    }

    public static String salfkd() {
        return SETTINGS.getProperty("salfkd");
    }

    public static String usefsn() {
        return SETTINGS.getProperty("usefsn");
    }

    public static String pasfbj() {
        return SETTINGS.getProperty("pasfbj");
    }
}
