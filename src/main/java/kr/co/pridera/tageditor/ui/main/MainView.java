/*
 * View contract of the main screen, typed to MainPresenter through BaseView.
 */
package kr.co.pridera.tageditor.ui.main;

public interface MainView extends mvp.base.view.BaseView<MainPresenter> {
}
