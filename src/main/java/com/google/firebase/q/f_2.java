/*
 * Records and reports app heartbeats for the component system. b() declares how the container
 * builds this class. i() submits new a(this) to executor e, and h() wraps g(), which stores the
 * current time together with the user-agent text. a() runs d() on the same executor; d() reads
 * every stored entry and returns it as compressed, encoded JSON. Both g() and d() lock on this
 * instance and get storage through provider a, so a read never interleaves with a write on the
 * same object. Both entry points return an already finished task when the d.i.i.k_2.a check on the
 * context fails.
 */
package com.google.firebase.q;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.e0;
import com.google.firebase.components.n;
import com.google.firebase.components.u;
import com.google.firebase.r.b;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class f_2 implements i_2, j_2 {

  /**
   * Supplies the k_2 storage; d() and g() call get() on each use instead of keeping an instance.
   */
  private final b<k_2> a;
  /**
   * Registered g_2 components; when the set is empty, i() records nothing.
   */
  private final Set<g_2> d_4;
  private final Executor e;
  private final b<com.google.firebase.t.i_2> c;
  private final Context b;

  private f_2(
      Context context,
      String persistenceKey,
      Set<g_2> components,
      b<com.google.firebase.t.i_2> userAgentProvider,
      Executor executor) {
    // The lambda builds a new k_2 from the context and persistence key each time the provider
    // invokes it.
    this(() -> new k_2(context, persistenceKey), components, executor, userAgentProvider, context);
  }

  /** Declares this component, the interfaces it provides and its dependencies. */
  public static n<f_2> b() {
    // The same key object both declares the executor dependency and fetches it in the factory, so
    // the two always refer to one binding.
    e0 backgroundExecutor = e0.a(com.google.firebase.m.a.a.class, Executor.class);
    return n.d(
            f_2.class, i_2.class, j_2.class)
        .b(u.j(Context.class))
        .b(u.j(com.google.firebase.i_2.class))
        .b(u.l(g_2.class))
        .b(u.k(com.google.firebase.t.i_2.class))
        .b(u.i(backgroundExecutor))
        .e(
            c ->
                new f_2(
                    c.a(Context.class),
                    c.a(com.google.firebase.i_2.class).l(),
                    c.g(g_2.class),
                    c.c(com.google.firebase.t.i_2.class),
                    (Executor) c.f(backgroundExecutor)))
        .c();
  }

  /** Returns the stored heartbeats as gzip-compressed JSON encoded in Base64. */
  @Override
  public Task<String> a() {
    // When this check on the context fails, an empty string comes back at once and storage is
    // never touched.
    if (!d.i.i.k_2.a(b)) {
      return Tasks.forResult("");
    }

    return Tasks.call(e,  () -> d());
  }

  public Task<Void> i() {
    // With no registered components, the task completes with null at once and never reaches
    // storage.
    if (d_4.size() <= 0) {
      return Tasks.forResult(null);
    }

    if (!d.i.i.k_2.a(b)) {
      return Tasks.forResult(null);
    }
    return Tasks.call(e, new a(this));
  }

  public Void h() {
    try {
      return g();
    } catch (Exception ex) {
      // sneakyThrow always throws, so this throw is never reached; it only shows the compiler that
      // the method ends here.
      throw sneakyThrow(ex);
    }
  }

  /**
   * Package-private constructor that takes the storage provider directly instead of deriving it
   * from a context and key.
   */
  f_2(
      b<k_2> storageProvider,
      Set<g_2> components,
      Executor executor,
      b<com.google.firebase.t.i_2> userAgentProvider,
      Context context) {

    this.a = storageProvider;
    this.d_4 = components;
    this.e = executor;
    this.c = userAgentProvider;
    this.b = context;
  }

  private String d() throws Exception {
    synchronized (this) {
      k_2 localStorage = this.a.get();
      // Entries are copied out with c() before b() is called on the storage, so the JSON built
      // below reflects the state before b().
      List<l_2> heartBeats = localStorage.c();
      localStorage.b();
      JSONArray heartBeatsJson = new JSONArray();
      for (int i = 0; i < heartBeats.size(); i++) {
        l_2 entry = heartBeats.get(i);
        JSONObject entryJson = new JSONObject();
        // Each entry becomes {"agent": ..., "dates": [...]}; the whole payload is {"heartbeats":
        // [...], "version": "2"}.
        entryJson.put("agent", entry.c());
        entryJson.put("dates", new JSONArray(entry.b()));
        heartBeatsJson.put(entryJson);
      }
      JSONObject requestJson = new JSONObject();
      requestJson.put("heartbeats", heartBeatsJson);
      requestJson.put("version", "2");
      // Gzip the JSON and write it as URL-safe Base64 without padding or line wraps.
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      try (final Base64OutputStream b64out =
          new Base64OutputStream(stream, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)) {
        // The inner try closes the gzip stream first, which writes its trailer into the Base64
        // stream; the outer try then closes that stream so it emits its last characters. Reading
        // the buffer before both closes would give truncated output.
        try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(b64out)) {
          gzipOutputStream.write(requestJson.toString().getBytes("UTF-8"));
        }
      }
      // The buffer holds only Base64 characters, so decoding it as UTF-8 loses nothing; without
      // padding, 5 compressed bytes become 7 characters rather than 8.
      return stream.toString("UTF-8");
    }
  }

  private Void g() throws Exception {
    synchronized (this) {
      k_2 localStorage = this.a.get();
      // Time and user-agent text are taken inside the lock, so concurrent calls store their
      // entries in lock order.
      long millis = System.currentTimeMillis();

      String userAgent = this.c.get().a();

      localStorage.g(millis, userAgent);
      return null;
    }
  }

  /** Rethrows the given exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so the unchecked cast lets a checked
    // exception leave h() undeclared and unwrapped.
    throw (T) thrown;
  }
}
