/*
 * Screen operations the detail presenter calls: showing the loaded audio, the saved song, images
 * and recommended tags, asking for storage permission, and displaying progress and messages.
 * showMessage takes a string resource id, while showToast takes ready-made text.
 */
package kr.co.pridera.tageditor.ui.detail;

import java.util.ArrayList;

import kr.co.pridera.tageditor.persistence.db.entry.Song;
import kr.co.pridera.tageditor.persistence.service.model.RecommentMusicTag;

public interface DetailView extends mvp.base.view.BaseView<DetailPresenterContract> {

    void showSavedSong(Song savedSong);

    void showAudioModel(AudioHelper.AudioModel audioModel);

    void showPermissionRequest();

    void showImages(ArrayList<String> list);

    void showRecommendTags(ArrayList<RecommentMusicTag> recommentMusicTags);

    void showNoAudio();

    void showProgress();

    void hideProgress();

    void showToast(String message);

    void showMessage(int stringResId);

}
