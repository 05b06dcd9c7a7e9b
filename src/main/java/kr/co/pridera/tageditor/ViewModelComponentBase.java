/*
 * Abstract base type that ViewModelCImpl extends, grouping its framework interfaces.
 */
package kr.co.pridera.tageditor;

public abstract class ViewModelComponentBase implements f.a.b.d.d_2, f.a.b.f.d.d_2.b, f.a.c.a {
}
