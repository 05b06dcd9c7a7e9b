/*
 * Builds component declarations that publish a g_2 name/version entry. The version is either fixed
 * when the component is declared or computed from the Context when the container creates it.
 * Interface a is the callback that does that computation.
 */
package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.u;

/** Creates components which expose a library's name and version. */
public class h_2 {

  /**
   * Creates a component which exposes a library's name and version.
   *
   * @param name The name of the library.
   * @param version The version number of the library.
   */
  public static n<?> a(String name, String version) {
    // The g_2 value is built here, so the version is fixed at declaration time.
    g_2 info = g_2.a(name, version);
    return n.j(info, g_2.class);
  }

  /**
   * Creates a component which exposes a library's name and a version read from a context.
   *
   * @param name The name of the library.
   * @param extractor An extractor that determines a version number by reading from a context.
   */
  public static n<?> b(
      final String name, final a<Context> extractor) {
    // The extractor runs only inside the factory and receives the Context the container supplies,
    // so the version is read at creation time.
    return n.k(g_2.class)
        .b(u.j(Context.class))
        .e(
            c ->
                g_2.a(
                    name, extractor.a(c.a(Context.class))))
        .c();
  }

  /**
   * A function that extracts the version of a library from a value.
   */
  public interface a<T> {
    /**
     * Returns the version of the thing described by the passed value.
     */
    String a(T t);
  }
}
