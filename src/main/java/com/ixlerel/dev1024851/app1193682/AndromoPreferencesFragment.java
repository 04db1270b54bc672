package com.ixlerel.dev1024851.app1193682;

import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Empty subclass; all behaviour comes from PreferenceFragmentCompat.
 */
public class AndromoPreferencesFragment extends PreferenceFragmentCompat {
}
