/*
 * Contract for the main screen's presenter; it declares no methods.
 */
package kr.co.pridera.tageditor.ui.main;

public interface MainPresenter {
}
