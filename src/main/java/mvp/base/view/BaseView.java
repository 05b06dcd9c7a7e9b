package mvp.base.view;

/** A screen's view contract, typed by the presenter that drives it. */
public interface BaseView<T> {
}
