/*
 * Validates server TLS chains in two stages: the platform's default trust managers must accept the
 * chain, then the leaf certificate's RSA public key, Base64-encoded without newlines, must match
 * one of two built-in keys or a runtime override key. decryptEnvelope sets that override from a
 * server string by splitting it at "##" and decrypting through DiffieHellmanClient.decryptAes. The
 * override is static, so every instance shares it and it applies to later handshakes.
 */
package com.zomato.commons.network.certificatePinning;

import android.util.Base64;

import com.zomato.commons.logging.ZCrashLogger;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedTrustManager implements X509TrustManager {
    /**
     * Extra accepted key; the empty string means none is set, and null is skipped too.
     */
    public static String overrideKey = "";

    /**
     * Base64 of a DER-encoded public key, compared case-insensitively against the leaf key.
     */
    private static String primaryKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuAQ/7NuIiRTVROowZy07HnFfkHlXuon/M6KS7LCXMdGPH7IZNXr9xZclX7A9Gy12jcYALh/qFRJwM3LQNxMF1yhKDs2s3Q+RZivbPTmPFhnXxwsCyGcOsPj40yxJEOF8hNqX1Iy4HzTIJHx8aiVJbAU7qX4/LJluNXaOvilWJAufyVX6o3w3nutwPt+My20f4nHo4hp/vGFre3UWUmm+TBvGHQJLZLgVPVtMTmqg/7daWEwenJlbOZ9B57q5s9S18eeym2+Xmq6ByvynmGV/+xspc62q/dy3Q0p08JN9ZDrV+iQINyuJ1SmAu1T72oe5TkjD9jzD8S/CyHFksctk2QIDAQAB";
    private static String secondaryKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqZ6HfDePU+ta0KbZFIYULT70W450MdhDFnJyQOIjCibRk35pkH8DlT930JORWHHymWhrWe8CbWnxsqFAgji3XbPFgVAkXY69OW9A7UCvb4jIZ82Gd4HMER+FViP6Qhg4F56xTJSIc984OKo2ZIaBaA/XlFXstCs9DOcrzkaTGjgNjgFFoCphPOXV446/5M0pBVi8eiNPULX5q1LaBf8ZrtWpj8OXxpbSXsVmLoipx005e+AfamzPxjOvL/GQ8g7VUboqGahxlLaGNoGqbNe3ZL73tFa7GIgLCjrSp7R3aJAc/IaB8SceFCxfolyOponeNXY7cRPOwfh6pmlJbFS9AQIDAQAB";

    public static void setOverrideKey(String overrideKey) {
        PinnedTrustManager.overrideKey = overrideKey;
    }

    /**
     * Expects the form part##part; the text before the first separator is the first decryptAes
     * argument and the text after it is the second. On success the result also becomes the
     * override key.
     */
    public static String decryptEnvelope(String response) {
        int index = response.indexOf("##");
        // index > 0 also rejects input that starts with "##"; a missing separator or a failed
        // decryption returns "" and leaves the override unchanged.
        if (index > 0) {
            String encoded = response.substring(0, index);
            String encrypted = response.substring(index + 2, response.length());

            try {
                String fb_token = DiffieHellmanClient.decryptAes(encoded, encrypted);
                setOverrideKey(fb_token);
                return fb_token;
            } catch (Exception ex) {
                ZCrashLogger.logException(ex);
            }
            return "";
        }
        return "";
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // Do nothing - we are assuming that the client certificate will
        // not be checked.
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        assert (chain != null);
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        assert (chain.length > 0);
        if (chain.length <= 0) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate   is empty");
        }

        // The authType should always be this
        if (authType == null || !(authType.equalsIgnoreCase("RSA") || authType.equalsIgnoreCase("ECDHE_RSA"))) {
            CertificateException exception = new CertificateException("checkServerTrusted: Invalid auth type. Expected: RSA. Got: " + authType);
            ZCrashLogger.logException(exception);
            throw exception;
        }

        try {
            /*
             * Initialize trust manager for the keystore
             */
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            // A null keystore makes the factory use the platform's default trusted CA store.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (Exception e) {
            ZCrashLogger.logException(e);
            throw new CertificateException(e);
        } catch (Error e) {
            ZCrashLogger.logException(e);
        }

        // Only the leaf certificate, chain[0], is pinned; the cast throws ClassCastException for a
        // non-RSA key.
        RSAPublicKey pubkey = (RSAPublicKey) chain[0].getPublicKey();
        // Base64.DEFAULT inserts line breaks, which are stripped so the string can match the
        // single-line constants.
        String encoded = new String(Base64.encodeToString(pubkey.getEncoded(), Base64.DEFAULT)).replaceAll("\n", "");

        boolean checkedOk = primaryKey.equalsIgnoreCase(encoded);
        if (!checkedOk) {
            checkedOk = secondaryKey.equalsIgnoreCase(encoded);
        }
        // Example: a leaf key matching neither constant passes only if decryptEnvelope or
        // setOverrideKey stored that same encoded key.
        if (!checkedOk && overrideKey != null && !overrideKey.equals("")) {
            checkedOk = overrideKey.equalsIgnoreCase(encoded);
        }

        if (!checkedOk) {
            throw new CertificateException("checkServerTrusted: Invalid key");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Return an empty array
        return new X509Certificate[0];
    }
}
