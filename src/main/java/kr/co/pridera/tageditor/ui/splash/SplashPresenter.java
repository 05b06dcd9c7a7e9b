/*
 * Declares the single action a splash screen presenter exposes: loading songs.
 */
package kr.co.pridera.tageditor.ui.splash;

public interface SplashPresenter {
    void loadSongs();
}
