/*
 * Goes through a registrar's components and, for each one with a non-null g() key, replaces its
 * factory with one that calls c_2.b(key) before the original factory and c_2.a() after it.
 * Components without a key pass through unchanged, and their order is kept.
 */
package com.google.firebase.u;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.n;
import com.google.firebase.components.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factories of named components so that c_2 brackets their creation.
 */
public class b implements r {
  /** Returns the registrar's components, with the factories of named ones wrapped. */
  @Override
  public List<n<?>> a(final ComponentRegistrar wrapped) {
    List<n<?>> wrappedComponents = new ArrayList<>();
    for (n<?> cmp : wrapped.getComponents()) {
      final String key = cmp.g();

      // When possible, trace the component creation.
      if (key != null) {
        // cmp is reassigned below, so the lambda captures this separate final reference to reach
        // the original factory.
        final n original = cmp;
        cmp =
            original.r(
                container -> {
                  try {
                    c_2.b(key);
                    return original.f().a(container);
                  } finally {
                    // This call sits in finally so it runs even when the factory throws, keeping
                    // each c_2.b(key) paired with a c_2.a().
                    c_2.a();
                  }
                });
      }

      wrappedComponents.add(cmp);
    }

    return wrappedComponents;
  }
}
