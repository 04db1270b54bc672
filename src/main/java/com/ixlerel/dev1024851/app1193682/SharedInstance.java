/*
 * A private constructor and a holder class give one lazily created instance, which no member
 * exposes.
 */
package com.ixlerel.dev1024851.app1193682;

@SuppressWarnings("WeakerAccess, unused")
public final class SharedInstance {

    private SharedInstance() {
    }

    private static final class InstanceHolder {
        public static final SharedInstance instance = new SharedInstance();
    }
}
