/*
 * Holds one generated resource identifier constant for this package.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int a = 2131362873;
}
