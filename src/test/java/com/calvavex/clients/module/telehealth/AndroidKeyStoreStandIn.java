/*
 * Registers a JCA provider named "AndroidKeyStore" with two services, a KeyStore and an AES
 * KeyGenerator, that share one alias-to-key map held on the installed provider instance. Generator
 * saves each key it makes in that map, and Store reads, lists, adds and deletes entries in it.
 * Both reach the map through Security.getProvider, so they work only while the provider is
 * installed. install removes any earlier instance first, and uninstall drops the instance with all
 * its keys, so each install begins with no keys.
 */
package com.calvavex.clients.module.telehealth;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Android's key store (the "AndroidKeyStore" provider), which Robolectric lacks: AES keys made by
 * its KeyGenerator are kept in memory under their alias, for the telehealth credentials' encrypted
 * preferences. {@link #install()} before the app starts, {@link #uninstall()} after.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * One name serves as both the provider name and its KeyStore type, so
     * KeyStore.getInstance("AndroidKeyStore") and a KeyGenerator asked for from that provider both
     * resolve here.
     */
    private static final String NAME = "AndroidKeyStore";
    /**
     * Insertion order is kept, so aliases list in the order keys were made; every access
     * synchronizes on this map.
     */
    private final Map<String, SecretKey> keys = new LinkedHashMap<>();

    private AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "AndroidKeyStore stand-in for tests");
        // Overriding newInstance lets the JCA get a Store and a Generator directly instead of
        // building them by reflection from the class name.
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    public static void install() {
        uninstall();
        // Position 1 puts it ahead of all other providers, so a request for AES key generation
        // that names no provider also lands here.
        Security.insertProviderAt(new AndroidKeyStoreStandIn(), 1);
    }

    public static void uninstall() {
        // Removing a provider that is not installed does nothing, so this is safe to call before
        // any install.
        Security.removeProvider(NAME);
    }

    private static AndroidKeyStoreStandIn current() {
        // The map lives on whichever instance is installed at the moment; with none installed this
        // returns null.
        return (AndroidKeyStoreStandIn) Security.getProvider(NAME);
    }

    /** Makes a 256-bit AES key and keeps it under the spec's alias. */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private int size = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Only a KeyGenParameterSpec is accepted; any other spec fails this cast with
            // ClassCastException.
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // Size is in bits, and zero or less falls back to 256; a spec of 128 gives a 16-byte
            // key.
            size = spec.getKeySize() > 0 ? spec.getKeySize() : 256;
            // A null random keeps the generator's own SecureRandom.
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Bits become bytes: 256 gives 32 random bytes.
            byte[] bytes = new byte[size / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            synchronized (current().keys) {
                // Storing under an alias already in the map replaces the earlier key.
                current().keys.put(alias, key);
            }
            return key;
        }
    }

    /** The keys made so far, by alias. */
    public static final class Store extends KeyStoreSpi {
        private Map<String, SecretKey> keys() {
            // Looked up on every call, so a Store made before a reinstall uses the new instance's
            // map.
            return current().keys;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (keys()) {
                return keys().get(alias);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            // Only secret keys are kept, so no alias ever has a certificate chain.
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // The date is made fresh on each call, not when the key was stored.
            return engineContainsAlias(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            synchronized (keys()) {
                // Password and chain are ignored, and only a SecretKey is accepted; other keys
                // fail the cast.
                keys().put(alias, (SecretKey) key);
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (keys()) {
                keys().remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (keys()) {
                // The aliases are copied under the lock, so the enumeration is not affected by
                // later changes to the map.
                return Collections.enumeration(new java.util.ArrayList<>(keys().keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (keys()) {
                return keys().containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (keys()) {
                return keys().size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Nothing is written; keys exist only in memory.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Loading leaves the map untouched, so keys made earlier survive a KeyStore.load(null)
         * call.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
