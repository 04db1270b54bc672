/*
 * Empty final class with no fields or methods, so it carries no state or behavior.
 */
package com.ixlerel.dev1024851.app1193682;

public final class EmptyAdStub {
}
