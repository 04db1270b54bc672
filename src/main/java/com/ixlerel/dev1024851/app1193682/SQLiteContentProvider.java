/*
 * Abstract ContentProvider base that keeps a per-thread Boolean batchMode flag.
 */
package com.ixlerel.dev1024851.app1193682;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> batchMode = new ThreadLocal<>();
} // SQLiteContentProvider
