/*
 * Builds the user-agent text from registered library name/version pairs. The constructor joins the
 * g_2 set once and keeps the result in a. a() returns that text, adding the entries currently
 * returned by b.b() when that set is non-empty.
 */
package com.google.firebase.t;

import com.google.firebase.components.n;
import com.google.firebase.components.u;

import java.util.Iterator;
import java.util.Set;

public class d_2 implements i_2 {

  private final e_2 b;
  private final String a;

  d_2(Set<g_2> libraries, e_2 versionRegistry) {
    a = d(libraries);
    this.b = versionRegistry;
  }

  public static n<i_2> b() {
    return n.c(i_2.class)
        .b(u.l(g_2.class))
        .e(
            c ->
                new d_2(
                    c.g(g_2.class), e_2.a()))
        .c();
  }

  /** Joins the entries as name/version pairs separated by spaces. */
  private static String d(Set<g_2> versions) {
    // For entries (core, 20.1) and (ktx, 1.0) the result is "core/20.1 ktx/1.0"; the order follows
    // the set's iterator, and an empty set gives "".
    StringBuilder userAgentBuilder = new StringBuilder();
    Iterator<g_2> iterator = versions.iterator();
    while (iterator.hasNext()) {
      g_2 library = iterator.next();
      userAgentBuilder.append(library.b());
      userAgentBuilder.append('/');
      userAgentBuilder.append(library.c());
      if (iterator.hasNext()) {
        userAgentBuilder.append(' ');
      }
    }
    return userAgentBuilder.toString();
  }

  @Override
  public String a() {
    Set<g_2> newLibraries = b.b();
    // Skips the join when b.b() is empty, so the cached text comes back without a trailing space.
    if (newLibraries.isEmpty()) {
      return a;
    }
    return a + ' ' + d(b.b());
  }
}
