/*
 * Provides an AudioRepository built with no arguments, and each call creates a new instance.
 */
package kr.co.pridera.tageditor.di;

import kr.co.pridera.tageditor.persistence.repository.AudioRepository;

public final class ProvidersModule {
    private ProvidersModule() {
    }

    public static AudioRepository provideAudioRepository() {
        return new AudioRepository();
    }
}
