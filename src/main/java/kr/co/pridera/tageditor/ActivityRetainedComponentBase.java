/*
 * Abstract base type of ActivityRetainedComponentImpl, grouping the interfaces it implements.
 */
package kr.co.pridera.tageditor;

public abstract class ActivityRetainedComponentBase implements f.a.b.d.b,
        dagger.hilt.android.internal.managers.a.a_2, dagger.hilt.android.internal.managers.b.d_2, f.a.c.a {
}
