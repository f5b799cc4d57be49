/*
 * Declares an empty final class with no fields or methods.
 */
package com.t101.android3.recon.fragments;

public final class EmptyPlaceholder {
}
