/*
 * Presenter for the main screen that keeps the view it was built with and defines no behaviour of
 * its own.
 */
package kr.co.pridera.tageditor.ui.main;

import kr.co.pridera.tageditor.persistence.db.MusicRepository;

public final class MainPresenterImpl implements MainPresenter {
    private MainView view;

    public MainPresenterImpl(MainView mView, MusicRepository musicRepository) {
        this.view = mView;
    }
}
