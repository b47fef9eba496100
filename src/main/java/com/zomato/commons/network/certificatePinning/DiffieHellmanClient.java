/*
 * Runs a Diffie-Hellman key agreement with the server over a fixed prime modulus and generator 2,
 * then checks the server's AES-encrypted envelope against the shared secret. One lazily created
 * instance holds the private and public key pair, so each exchange in the process reuses the same
 * keys. fetchFbToken posts the public key, reads the server's public value, derives the secret
 * with modPow, and calls decryptAes to confirm the envelope decrypts. It returns envelope and
 * secret joined by "##", or "" on failure or while another call is running.
 */
package com.zomato.commons.network.certificatePinning;

import android.util.Base64;

import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.ResponseParser;
import com.zomato.commons.network.NetworkClient;
import com.zomato.commons.network.util.NetworkUtils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class DiffieHellmanClient {

    private static final byte[] modulusBytes = new byte[]{
            (byte) 0xf4, (byte) 0x88, (byte) 0xfd, (byte) 0x58,
            (byte) 0x4e, (byte) 0x49, (byte) 0xdb, (byte) 0xcd,
            (byte) 0x20, (byte) 0xb4, (byte) 0x9d, (byte) 0xe4,
            (byte) 0x91, (byte) 0x07, (byte) 0x36, (byte) 0x6b,
            (byte) 0x33, (byte) 0x6c, (byte) 0x38, (byte) 0x0d,
            (byte) 0x45, (byte) 0x1d, (byte) 0x0f, (byte) 0x7c,
            (byte) 0x88, (byte) 0xb3, (byte) 0x1c, (byte) 0x7c,
            (byte) 0x5b, (byte) 0x2d, (byte) 0x8e, (byte) 0xf6,
            (byte) 0xf3, (byte) 0xc9, (byte) 0x23, (byte) 0xc0,
            (byte) 0x43, (byte) 0xf0, (byte) 0xa5, (byte) 0x5b,
            (byte) 0x18, (byte) 0x8d, (byte) 0x8e, (byte) 0xbb,
            (byte) 0x55, (byte) 0x8c, (byte) 0xb8, (byte) 0x5d,
            (byte) 0x38, (byte) 0xd3, (byte) 0x34, (byte) 0xfd,
            (byte) 0x7c, (byte) 0x17, (byte) 0x57, (byte) 0x43,
            (byte) 0xa3, (byte) 0x1d, (byte) 0x18, (byte) 0x6c,
            (byte) 0xde, (byte) 0x33, (byte) 0x21, (byte) 0x2c,
            (byte) 0xb5, (byte) 0x2a, (byte) 0xff, (byte) 0x3c,
            (byte) 0xe1, (byte) 0xb1, (byte) 0x29, (byte) 0x40,
            (byte) 0x18, (byte) 0x11, (byte) 0x8d, (byte) 0x7c,
            (byte) 0x84, (byte) 0xa7, (byte) 0x0a, (byte) 0x72,
            (byte) 0xd6, (byte) 0x86, (byte) 0xc4, (byte) 0x03,
            (byte) 0x19, (byte) 0xc8, (byte) 0x07, (byte) 0x29,
            (byte) 0x7a, (byte) 0xca, (byte) 0x95, (byte) 0x0c,
            (byte) 0xd9, (byte) 0x96, (byte) 0x9f, (byte) 0xab,
            (byte) 0xd0, (byte) 0x0a, (byte) 0x50, (byte) 0x9b,
            (byte) 0x02, (byte) 0x46, (byte) 0xd3, (byte) 0x08,
            (byte) 0x3d, (byte) 0x66, (byte) 0xa4, (byte) 0x5d,
            (byte) 0x41, (byte) 0x9f, (byte) 0x9c, (byte) 0x7c,
            (byte) 0xbd, (byte) 0x89, (byte) 0x4b, (byte) 0x22,
            (byte) 0x19, (byte) 0x26, (byte) 0xba, (byte) 0xab,
            (byte) 0xa2, (byte) 0x5e, (byte) 0xc3, (byte) 0x55,
            (byte) 0xe9, (byte) 0x2f, (byte) 0x78, (byte) 0xc7
    };

    /**
     * Signum 1 reads the bytes as a positive magnitude; without it the leading 0xf4 byte would
     * make the value negative.
     */
    private static final BigInteger modulus = new BigInteger(1, modulusBytes);
    private static final BigInteger two = BigInteger.valueOf(2);

    private BigInteger privateKey;
    private BigInteger publicKey;
    /**
     * Shared by all instances; every key pair is built from these two values.
     */
    private static BigInteger prime = modulus;
    private static BigInteger generator = two;

    /**
     * Set before the request and cleared in the finally block, so overlapping fetchFbToken calls
     * return "" at once.
     */
    private static boolean inProgress = false;

    private static DiffieHellmanClient instance = null;

    /**
     * The private exponent has one bit fewer than the prime, so it is always below it. The public
     * key is generator^private mod prime, the value sent to the server.
     */
    private DiffieHellmanClient() {
        SecureRandom r = new SecureRandom();
        privateKey = new BigInteger(prime.bitLength() - 1, r);
        publicKey = generator.modPow(privateKey, prime);
    }

    /**
     * Builds the key pair only on the first call; later calls return the same instance and keys.
     */
    public static DiffieHellmanClient getInstance() {
        if (instance == null) {
            synchronized (DiffieHellmanClient.class) {
                instance = new DiffieHellmanClient();
            }
        }

        return instance;
    }

    /**
     * The first argument is Base64 of a 16-byte IV followed by ciphertext. The second is hashed
     * with SHA-256 into a 32-byte AES key. With NoPadding, a ciphertext length that is not a
     * multiple of 16 throws IllegalBlockSizeException. For example, 48 decoded bytes give a
     * 16-byte IV and 32 bytes of data.
     */
    public static String decryptAes(String initVecEncoded, String encrypted)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {

        byte[] encryptedData = Base64.decode(initVecEncoded, Base64.DEFAULT);

        byte[] data = Arrays.copyOfRange(encryptedData, 16, encryptedData.length);
        byte[] iv = Arrays.copyOf(encryptedData, 16);

        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] key = sha.digest(encrypted.getBytes());

        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        byte[] original = cipher.doFinal(data);

        // trim strips leading and trailing characters at or below a space, such as zero bytes
        // filling the last block.
        return new String(original).trim();
    }

    public String fetchFbToken() {
        if (inProgress) return "";
        Response response = null;
        try {
            inProgress = true;
            // Sends the decimal digits of the public key in Base64; newlines are removed because
            // Base64.DEFAULT wraps long output.
            String publicKeyEncoded = Base64.encodeToString(publicKey.toString().getBytes(), Base64.DEFAULT).replaceAll("\n", "");
            String url = NetworkClient.getBaseUrl() + "fb_token.json?" + NetworkUtils.buildLanguageParams();
            FormBody.Builder fb = new FormBody.Builder();
            fb.add("hash", publicKeyEncoded);

            Request request = NetworkClient.addBasicHeaders(new Request.Builder().url(url)).post(fb.build()).build();
            response = NetworkClient.executeBase(request);
            DHResponse responseJson = ResponseParser.parseDhResponse(response);
            String encodedServerChecksum = responseJson.getServerChecksum();
            String aesKey = responseJson.getEnvelope();
            // The server value arrives as Base64 of decimal digits; a non-numeric value makes the
            // BigInteger parse throw, which the catch block below handles.
            byte[] data = Base64.decode(encodedServerChecksum, Base64.DEFAULT);
            String cGen = new String(data, StandardCharsets.UTF_8);


            BigInteger value = new BigInteger(cGen);
            // With toy numbers p=23 and private key 6, a server value of 9 gives 9^6 mod 23 = 3.
            BigInteger k = value.modPow(privateKey, prime);

            // fails if the envelope cannot be decrypted with the shared secret
            decryptAes(aesKey, k + "");
            // Neither Base64 nor decimal digits contain '#', so the "##" separator splits the two
            // parts unambiguously.
            return aesKey + "##" + k;
        } catch (Exception ex) {
            // Network, parsing and crypto failures all end here and fall through to return "".
            ZCrashLogger.logException(ex);
        } finally {
            // Closes the body on success and failure alike, and clears the flag so later calls can
            // run.
            if (response != null && response.body() != null)
                response.body().close();
            inProgress = false;
        }
        return "";
    }
}
