/*
 * Runs as a started, unbound service that watches the external audio collection with a
 * ContentObserver. The observer is registered in onCreate and unregistered in onDestroy. onChange
 * compares the changed URI with the collection URI but takes no action on a match.
 */
package kr.co.pridera.tageditor.persistence.service;

import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;

import kr.co.pridera.tageditor.m.Logger;

public final class ContentObserverService extends android.app.Service {

    private ContentObserver contentObserver;
    private final String LOG_TAG = ContentObserverService.class.getName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // new Handler() binds to the looper of the thread running onCreate, so onChange is
        // delivered on that thread.
        contentObserver = new ContentObserver(new Handler()) {

            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                try {
                    // String.valueOf turns a null uri into "null" instead of throwing.
                    if (String.valueOf(uri).equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString())) {
                        // No action is taken on a change yet
                    }
                } catch (Exception e) {
                    Logger.INSTANCE.logException(LOG_TAG, e);
                }
            }

        };

        // true also reports changes to descendant URIs, such as a single track's URI; those do not
        // equal the collection URI in the check above.
        getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true,
            contentObserver
        );
    }

    @Override
    public void onDestroy() {
        // Guards against onDestroy running when onCreate never registered an observer.
        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
