/*
 * Builds a random key by hashing a random UUID string joined with the current time through MD5,
 * then hex-encoding the 16-byte digest.
 */
package watermark.diyalotech.com.watermark.appUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/** A fresh random device key: 32 lowercase hex digits, safe in URLs. */
public final class UUIDGenerator {

    private UUIDGenerator() {
    }

    public static String generateUniqueKeys() throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest((UUID.randomUUID().toString() + System.currentTimeMillis()).getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // For a Byte, %02x prints its unsigned value as exactly two digits, so -1 becomes "ff"
            // and 16 bytes give 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
