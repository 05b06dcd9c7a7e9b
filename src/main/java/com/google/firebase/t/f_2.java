/*
 * Lets callers read h.f_2.g as text even when that class is absent at runtime, in which case they
 * receive null.
 */
package com.google.firebase.t;

/** Exposes the string form of h.f_2.g. */
public final class f_2 {

  /** Returns the string form of h.f_2.g, or null if that class is missing. */
  public static String a() {
    try {
      return h.f_2.g.toString();
    } catch (NoClassDefFoundError error) {
      return null;
    }
  }
}
