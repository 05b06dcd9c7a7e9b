/*
 * Drives the song detail screen: it binds to LocalService, loads the song's audio model once
 * connected, and passes results to a DetailView, pairing showProgress with hideProgress in its
 * callbacks. Binding must come first. bindSong stores the song, and the connection callback then
 * loads the audio. When the auto-tag setting is on and a network is up, that callback also runs a
 * tag search and a cover search. The song, audioModel and service fields are shared state that
 * later searches and saves read, and refreshAudio swaps them when the song changes. Cover searches
 * use the iTunes, MusicBrainz and cover-art APIs from Service, and their URL lists are
 * deduplicated before display.
 */
package kr.co.pridera.tageditor.ui.detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kr.co.pridera.tageditor.MainApplication;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.persistence.audio.AudioRepository;
import kr.co.pridera.tageditor.persistence.db.MusicRepository;
import kr.co.pridera.tageditor.persistence.db.entry.Song;
import kr.co.pridera.tageditor.persistence.service.Service;
import kr.co.pridera.tageditor.persistence.service.api.CoverArtAPI;
import kr.co.pridera.tageditor.persistence.service.model.CoverArtItem;
import kr.co.pridera.tageditor.persistence.service.model.ITunesItem;
import kr.co.pridera.tageditor.persistence.service.model.MusicBrainItem;
import kr.co.pridera.tageditor.persistence.service.model.MusicBrainTagItem;
import kr.co.pridera.tageditor.persistence.service.model.RecommentMusicTag;
import kr.co.pridera.tageditor.service.LocalService;
import kr.co.pridera.tageditor.model.AutoTag;
import kr.co.pridera.tageditor.ui.setting.SettingPreferenceFragment;
import kr.co.pridera.tageditor.util.FileStore;
import kr.co.pridera.tageditor.util.NetworkUtil;
import kr.co.pridera.tageditor.util.PrefsUtil;

import m.w.d.j_2;
import m.w.d.r;

import com.velnerio.hoteldfs.persistence.db.source.ListCallback;
import com.velnerio.hoteldfs.persistence.db.source.LoadCallback;

import p.k_2;

import retrofit2.Response;

import rx.schedulers.Schedulers;

public final class DetailPresenter implements DetailPresenterContract {

    /**
     * The song being shown. It is set by bindSong and by refreshAudio, and the auto-tag searches
     * read it through getSong.
     */
    public Song song;
    /**
     * Tag model of the current song as loaded by the service. It is null when the service returned
     * no model, and saveFile reads its path.
     */
    public AudioHelper.AudioModel audioModel;

    /**
     * Set only from the binder in onServiceConnected, so it stays unset until binding finishes.
     */
    public LocalService service;

    private DetailView view;
    private MusicRepository musicRepository;
    private AudioRepository audioRepository;
    /**
     * Storage handle passed to every save. It stays null until setDocumentFile is called, and
     * while it is null saveFile asks for permission whenever the file's path needs it.
     */
    private i.k.a.a documentFile;

    /**
     * True from onServiceConnected until onServiceDisconnected or unbind; refreshAudio does
     * nothing while it is false.
     */
    private boolean bound;
    private final String tag = DetailPresenter.class.getName();
    /**
     * Created once and reused for both bindService and unbindService, which must be given the same
     * connection object.
     */
    private ServiceConnection connection;

    public DetailPresenter(DetailView mView, MusicRepository musicRepository, AudioRepository audioRepository) {
        this.view = mView;
        this.musicRepository = musicRepository;
        this.audioRepository = audioRepository;

        connection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // The cast holds because bindSong binds only to LocalService.
                LocalService.LocalBinder binder = (LocalService.LocalBinder) service;
                setService(binder.getService());
                setBound(true);

                if (isBound()) {
                    // Loading waits for this callback because loadAudioAndCovers needs the service
                    // that was just set.
                    loadAudioAndCovers();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                setBound(false);
            }
        };
    }

    /**
     * Runs the request on the calling thread and lets its exceptions escape, so every caller here
     * invokes it from inside an observable rather than directly from a view callback.
     */
    private ArrayList<String> searchItunesArtwork(String query) throws Exception {
        ITunesItem body = Service.INSTANCE.getItunesApi().getItems(query).execute().body();
        // An empty or failed answer finds nothing, so covers found elsewhere are kept.
        if (body == null) {
            return new ArrayList<>();
        }
        ArrayList<ITunesItem.ArtWork> results = body.getResults();
        if (results == null) {
            j_2.n();
        }
        return collectArtworkUrls(results);
    }

    private ArrayList<String> searchMusicBrainzCovers(String artist, String title) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            // The song title goes in the release field: title "X" and artist "Y" give release:X
            // AND artist:Y.
            String format = String.format("release:%s AND artist:%s", title, artist);
            Response<MusicBrainItem> execute = Service.INSTANCE.getMusicbrainzApi().getItems(format).execute();
            // A missing body returns the still-empty list without looking at any releases.
            if (execute.body() == null) {
                return arrayList;
            }
            MusicBrainItem body = execute.body();
            if (body == null) {
                j_2.n();
            }
            ArrayList<MusicBrainItem.Release> releases = body.getReleases();
            if (releases == null) {
                j_2.n();
            }

            for (MusicBrainItem.Release release : releases) {
                String score = release.getScore();
                if (score == null) {
                    j_2.n();
                }
                // Only releases scoring above 80 get a cover lookup, so 81 qualifies and 80 does
                // not. A score that is not a number throws, and the catch below logs it and keeps
                // the URLs already collected.
                if (Integer.parseInt(score) > 80) {
                    CoverArtAPI coverApi = Service.INSTANCE.getCoverApi();
                    String id = release.getId();
                    if (id == null) {
                        j_2.n();
                    }
                    // Each qualifying release costs one more request, and these requests are made
                    // one after another.
                    Response<CoverArtItem> coverResponse = coverApi.getItems(id).execute();
                    if (coverResponse.body() != null) {
                        CoverArtItem body2 = coverResponse.body();
                        if (body2 == null) {
                            j_2.n();
                        }
                        ArrayList<CoverArtItem.CoverArt> images = body2.getImages();
                        // Only the first image of a release is kept, so each release adds at most
                        // one URL.
                        if (images != null && images.size() > 0) {
                            String image = images.get(0).getImage();
                            if (image == null) {
                                j_2.n();
                            }
                            arrayList.add(image);
                        }
                    }
                }
            }

        } catch (Exception e2) {
            // Any failure stops the loop but keeps what was found, so callers get a partial list
            // instead of an error.
            Logger.INSTANCE.logError(tag, e2);
        }
        return arrayList;
    }

    /**
     * Progress is shown first and hidden on every branch below, including each outcome of the
     * auto-tag search.
     */
    private void loadAudioAndCovers() {
        view.showProgress();
        // The service is read directly, so this must run only after onServiceConnected has set it.
        AudioHelper.AudioModel model = service.loadAudioModel(song);
        // Stored before the searches start because createRecommendTagObservable reads audioModel
        // when it runs.
        audioModel = model;
        if (model != null) {
            view.showAudioModel(model);
            // Auto-tagging stays off unless the setting was turned on, since the preference
            // defaults to false.
            if (PrefsUtil.Companion.getBooleanPref(SettingPreferenceFragment.Companion.getAutoTagKey(), false)) {
                if (NetworkUtil.Companion.isNetworkAvailable(MainApplication.companion.getAppContext())) {
                    // Both searches are built here. TagCoverZipper then pairs their results, the
                    // recommended tags and the iTunes cover URLs, into the single AutoTag that the
                    // first callback shows.
                    p.e.b(createRecommendTagObservable(),
                            createItunesObservable(),
                            TagCoverZipper.INSTANCE).n(Schedulers.newThread()).g(p.m.b.a.a())
                            .m(new p.o.b<AutoTag>() {
                                @Override
                                public final void call(AutoTag autoTag) {
                                    getView().hideProgress();
                                    getView().showRecommendTags(autoTag.getRecommendMusicTags());
                                    getView().showImages(autoTag.getAlbumArts());
                                }
                            }, new p.o.b<Throwable>() {
                                @Override
                                public final void call(Throwable th) {
                                    // A failure of either search only hides progress; no message
                                    // is shown.
                                    getView().hideProgress();
                                }
                            }, new p.o.a() {
                                @Override
                                public final void call() {
                                    getView().hideProgress();
                                }
                            });
                } else {
                    view.hideProgress();
                }
            } else {
                view.hideProgress();
            }
        } else {
            view.hideProgress();
            view.showNoAudio();
        }
    }

    /**
     * Handles song changes. Unlike loadAudioAndCovers it runs no auto-tag search, and when the
     * service is not bound it leaves song and audioModel unchanged.
     */
    private void refreshAudio(Song song, boolean showProgress) {
        // Progress shows only while there is a service to load with, so it is always hidden again.
        if (showProgress && bound) {
            view.showProgress();
        }
        if (bound) {
            AudioHelper.AudioModel mAudioModel = service.loadAudioModel(song);
            // Saving and searching go on with the song shown now.
            this.song = song;
            audioModel = mAudioModel;
            if (showProgress) {
                view.hideProgress();
            }
            // A null model is shown as no audio, and audioModel keeps that null.
            if (mAudioModel == null) {
                view.showNoAudio();
            } else {
                view.showAudioModel(mAudioModel);
            }
        }
    }

    /**
     * The tag list is kept in tags.e so the inner callback can add to it. The stream emits the
     * list at most once, and that list holds at most one tag.
     */
    private p.e<ArrayList<RecommentMusicTag>> createRecommendTagObservable() {
        final r tags = new r<>();
        tags.e = new ArrayList<>();
        p.e observable = p.e.d(new p.o.b() {
            public final void call(p.d emitter) {
                try {
                    // Recordings are looked up from the current audioModel and song, so both must
                    // already be loaded when this runs.
                    for (MusicBrainTagItem.Recording recording : service.searchRecordings(audioModel, song)) {
                        // The artist comes from the first credit only; an empty credit list
                        // throws, and the catch passes that on.
                        String artistName = ((MusicBrainTagItem.Artists) recording.getArtist_credit().get(0)).getArtist().getName();
                        for (MusicBrainTagItem.Release release : recording.getReleases()) {
                            String title = release.getTitle();
                            String date = release.getDate();
                            // One passing test is enough: the song title is checked against the
                            // release title, or the song artist against the credited artist.
                            if (m.a0.g.C(DetailPresenter.this.getSong().getTitle(), title, false, 2, null) ||
                                    m.a0.g.C(DetailPresenter.this.getSong().getArtist(), artistName, false, 2, null)) {
                                CoverArtAPI coverApi = Service.INSTANCE.getCoverApi();
                                String id = release.getId();
                                if (id == null) {
                                    j_2.n();
                                }
                                Response<CoverArtItem> execute = coverApi.getItems(id).execute();
                                // When the cover response has no body, this release is skipped and
                                // the search moves on to the next one.
                                if (execute.body() != null) {
                                    CoverArtItem body = execute.body();
                                    String image;
                                    if (body == null) {
                                        j_2.n();
                                    }
                                    ArrayList<CoverArtItem.CoverArt> images = body.getImages();
                                    // A release without images still yields a tag, with an empty
                                    // image string.
                                    if (images == null || images.size() <= 0) {
                                        image = "";
                                    } else {
                                        image = images.get(0).getImage();
                                        if (image == null) {
                                            j_2.n();
                                        }
                                    }
                                    RecommentMusicTag recommendTag = new RecommentMusicTag(artistName, title, image, date);
                                    ((ArrayList) tags.e).add(recommendTag);
                                    if (emitter == null) {
                                        j_2.n();
                                    }
                                    // The first release that gets a cover response ends the whole
                                    // search, so the emitted list holds exactly this one tag.
                                    emitter.onNext((ArrayList) tags.e);
                                    return;
                                }
                            }
                        }
                    }
                    if (emitter == null) {
                        j_2.n();
                    }
                    // Reached when nothing matched; the empty list is still emitted, so the stream
                    // emits one list on either path.
                    emitter.onNext((ArrayList) tags.e);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            @Override
            public void call(Object o) {
                call((p.d) o);
            }
        }, p.d.a.LATEST);
        j_2.b(observable, "Observable.create({ t ->\u2026.BackpressureMode.LATEST)");
        return observable;
    }

    /**
     * For auto-tagging, covers are searched by the song's artist name alone, without the album.
     */
    private p.e<ArrayList<String>> createItunesObservable() {
        p.e d2 = p.e.d(new p.o.b() {
            public final void call(p.d emitter) {
                try {
                    ArrayList itunesList = searchItunesArtwork(getSong().getArtist());
                    emitter.onNext(itunesList);
                } catch (Exception e) {
                    throw sneakyThrow(e);
                }
            }

            @Override
            public void call(Object o) {
                call((p.d) o);
            }
        }, p.d.a.LATEST);
        j_2.b(d2, "Observable.create<ArrayL\u2026.BackpressureMode.LATEST)");
        return d2;
    }

    /**
     * Each artwork yields one URL. The 100-pixel URL is passed through m.a0.g.t with the 600x600bb
     * size text; only when that result is empty is the 60-pixel URL tried, and then the 30-pixel
     * one.
     */
    private ArrayList<String> collectArtworkUrls(ArrayList<ITunesItem.ArtWork> items) throws Exception {
        HashSet hashSet = new HashSet();
        for (ITunesItem.ArtWork artWork : items) {
            String artworkUrl100 = artWork.getArtworkUrl100();
            if (artworkUrl100 == null) {
                j_2.n();
            }
            String artworkUrl = m.a0.g.t(artworkUrl100, "100x100bb", "600x600bb", false, 4, null);
            if (artworkUrl.length() == 0) {
                String artworkUrl60 = artWork.getArtworkUrl60();
                if (artworkUrl60 == null) {
                    j_2.n();
                }
                artworkUrl = m.a0.g.t(artworkUrl60, "60x60bb", "600x600bb", false, 4, null);
            }
            if (artworkUrl.length() == 0) {
                String artworkUrl30 = artWork.getArtworkUrl30();
                if (artworkUrl30 == null) {
                    j_2.n();
                }
                artworkUrl = m.a0.g.t(artworkUrl30, "30x30bb", "600x600bb", false, 4, null);
            }
            hashSet.add(artworkUrl);
        }
        // The set drops repeated URLs, so two artworks with the same URL give one entry, and the
        // returned order follows the set rather than the input.
        return new ArrayList<>(hashSet);
    }

    public void setService(LocalService localService) {
        j_2.f(localService, "<set-?>");
        this.service = localService;
    }

    @Override
    public void bindSong(Song song) {
        j_2.f(song, "song");
        // The song must be stored before binding because the connection callback loads audio for
        // it. BIND_AUTO_CREATE starts the service if it is not already running.
        this.song = song;
        Intent intent = new Intent(MainApplication.companion.getAppContext(), LocalService.class);
        MainApplication.companion.getAppContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void loadAlbumSongs(String album, final ListCallback<List<Song>> callback) {
        j_2.f(album, "album");
        j_2.f(callback, "callback");
        view.showProgress();
        musicRepository.loadSongListFromAlbum(album, (ListCallback) new ListCallback<List<Song>>() {
            @Override

            public void onLoaded(List<Song> songList) {
                j_2.f(songList, "songList");
                // Progress is hidden before the list is handed on, and only in onLoaded.
                getView().hideProgress();
                callback.onLoaded(songList);
            }
        });
    }

    @Override
    public void unbind() {
        // The flag prevents unbinding twice, which Android rejects with IllegalArgumentException.
        // It is cleared here because onServiceDisconnected does not run when the client itself
        // unbinds.
        if (bound) {
            MainApplication.companion.getAppContext().unbindService(connection);
            bound = false;
        }
    }

    @Override
    public void searchCoverArt(String artistName, String albumName, String title) {
        j_2.f(artistName, "artist");
        j_2.f(albumName, "album");
        j_2.f(title, "title");
        view.showProgress();
        p.e.c(new p.e.a() {
            public final void call(k_2 subscriber) {
                try {
                    ArrayList list = new ArrayList<>();
                    // The MusicBrainz search and the combined artist-and-album iTunes search run
                    // only when both title and album are given, and their URLs are merged into one
                    // list.
                    if (title.length() != 0 && albumName.length() != 0) {
                        list = searchMusicBrainzCovers(artistName, title);
                        list.addAll(searchItunesArtwork(artistName + " " + albumName));
                    }
                    // Fallbacks run in order, each only while nothing has been found yet: artist
                    // alone, then album alone. For artist "A", album "" and title "T", the first
                    // step is skipped and only the search for "A" runs.
                    if (list.size() == 0 && artistName.length() != 0) {
                        list = searchItunesArtwork(artistName);
                    }
                    if (list.size() == 0 && albumName.length() != 0) {
                        list = searchItunesArtwork(albumName);
                    }
                    // Duplicates from the merged searches collapse through the set before the list
                    // is sent. An empty result is sent as null, which the first callback shows as
                    // no result.
                    if (list.size() > 0) {
                        HashSet hashSet = new HashSet();
                        hashSet.addAll(list);
                        list.clear();
                        list.addAll(hashSet);
                        subscriber.onNext(list);
                    } else {
                        subscriber.onNext(null);
                    }
                } catch (Exception e) {
                    // A search that throws reaches the error callback, which shows the internet
                    // message.
                    subscriber.onError(e);
                    Logger.INSTANCE.logError(tag, e);
                }
                subscriber.onCompleted();
            }

            @Override
            public void call(Object o) {
                call((k_2) o);
            }
        }).n(Schedulers.newThread()).g(p.m.b.a.a()).m(
                new p.o.b<ArrayList<String>>() {
                    @Override
                    public final void call(ArrayList<String> list) {
                        if (list == null || list.size() == 0) {
                            getView().showMessage(R.string.no_result);
                        } else {
                            getView().showImages(list);
                        }
                        getView().hideProgress();
                    }
                },
                new p.o.b<Throwable>() {
                    @Override
                    public final void call(Throwable th) {
                        getView().showMessage(R.string.toast_internet);
                        getView().hideProgress();
                    }
                },
                new p.o.a() {
                    @Override
                    public final void call() {
                        getView().hideProgress();
                    }
                }
        );
    }

    @Override
    public void searchBySyntax(String searchSyntax) {
        j_2.f(searchSyntax, "searchSyntax");
        view.showProgress();
        p.e.c(new p.e.a() {
            public final void call(k_2 subscriber) {
                try {
                    ArrayList list = new ArrayList<>();
                    // The list is always empty at this point, so the search runs exactly when the
                    // syntax text is non-empty, and that text is sent to iTunes as typed.
                    if (list.size() == 0 && searchSyntax.length() != 0) {
                        list = searchItunesArtwork(searchSyntax);
                    }
                    if (list.size() > 0) {
                        HashSet hashSet = new HashSet();
                        hashSet.addAll(list);
                        list.clear();
                        list.addAll(hashSet);
                        subscriber.onNext(list);
                    } else {
                        subscriber.onNext(null);
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                    Logger.INSTANCE.logError(tag, e);
                }
                subscriber.onCompleted();
            }

            @Override
            public void call(Object o) {
                call((k_2) o);
            }
        }).n(Schedulers.newThread()).g(p.m.b.a.a()).m(
                new p.o.b<ArrayList<String>>() {
                    @Override
                    public final void call(ArrayList<String> list) {
                        if (list == null || list.size() == 0) {
                            getView().showMessage(R.string.no_result);
                        } else {
                            getView().showImages(list);
                        }
                        getView().hideProgress();
                    }
                },
                new p.o.b<Throwable>() {
                    @Override
                    public final void call(Throwable th) {
                        getView().showMessage(R.string.toast_internet);
                        getView().hideProgress();
                    }
                },
                new p.o.a() {
                    @Override
                    public final void call() {
                        getView().hideProgress();
                    }
                }
        );
    }

    @Override
    public void onSongChanged(Song newSong) {
        j_2.f(newSong, "song");
        refreshAudio(newSong, true);
    }

    @Override
    public void saveFile(AudioHelper.AudioModel targetAudioModel, boolean modifyTag, boolean modifyAlbumArt) {
        j_2.f(targetAudioModel, "targetAudioModel");
        // The access check uses the path of the presenter's current audioModel, not that of
        // targetAudioModel. When access is needed and no handle is set, the user is asked and
        // nothing is saved; saving happens only on a later call made after setDocumentFile.
        if (FileStore.needsDocumentAccess(MainApplication.companion.getAppContext(), audioModel.getPath()) && documentFile == null) {
            view.showPermissionRequest();
            return;
        }
        view.showProgress();
        // documentFile may still be null here when the path needs no document access.
        audioRepository.saveFile(targetAudioModel, modifyTag, modifyAlbumArt, documentFile, new LoadCallback<Song>() {
            @Override

            public void onFinished() {
                // onFinished is treated as the failure path: progress is hidden and a save-failed
                // toast is shown.
                getView().hideProgress();
                String string = MainApplication.companion.getAppContext().getString(R.string.toast_save_failed);
                j_2.b(string, "MainApplication.appConte\u2026string.toast_save_failed)");
                getView().showToast(string);
            }

            @Override

            public void onLoaded(Song song) {
                j_2.f(song, "song");
                // The saved song is written to the music repository before the view shows it.
                getMusicRepository().saveSong(song);
                getView().hideProgress();
                getView().showSavedSong(song);
            }
        });
    }

    @Override
    public void setDocumentFile(i.k.a.a documentFile) {
        j_2.f(documentFile, "documentFile");
        this.documentFile = documentFile;
    }

    public final AudioHelper.AudioModel getAudioModel() {
        AudioHelper.AudioModel mAudioModel = this.audioModel;
        if (mAudioModel == null) {
            j_2.t("mAudioModel");
        }
        return mAudioModel;
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final LocalService getService() {
        LocalService localService = this.service;
        if (localService == null) {
            j_2.t("mService");
        }
        return localService;
    }

    public final Song getSong() {
        Song song = this.song;
        if (song == null) {
            j_2.t("mSong");
        }
        return song;
    }

    public final DetailView getView() {
        return this.view;
    }

    public final MusicRepository getMusicRepository() {
        return this.musicRepository;
    }

    public final void setBound(boolean z) {
        this.bound = z;
    }

    // Rethrows a checked exception from a callback that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type only exists so callers can write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
