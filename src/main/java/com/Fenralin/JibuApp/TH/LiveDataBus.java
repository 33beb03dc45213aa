/*
 * Keeps one shared live value per key in a map, created on first request; senders and observers
 * both use the same BusMutableLiveData, whose set counter decides which values an observer sees.
 */
package com.Fenralin.JibuApp.TH;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 按名称取用的 LiveData 消息总线（音频页与 MusicService 之间传递命令和播放状态）。
 * observe(owner, observer) 只收订阅之后发出的消息；observe(owner, true, observer) 另外先收到最后一条（粘性）。
 */
public class LiveDataBus {
    private static final LiveDataBus instance = new LiveDataBus();
    private final Map<String, BusMutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusMutableLiveData<T> with(String key, Class<T> type) {
        BusMutableLiveData<Object> liveData = bus.get(key);
        if (liveData == null) {
            liveData = new BusMutableLiveData<>();
            bus.put(key, liveData);
        }
        return (BusMutableLiveData<T>) liveData;
    }

    public static class BusMutableLiveData<T> extends MutableLiveData<T> {
        /** Number of values set so far; postValue also ends in setValue on the main thread. */
        private int version = 0;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            observe(owner, false, observer);
        }

        public void observe(@NonNull LifecycleOwner owner, boolean sticky, @NonNull Observer<? super T> observer) {
            if (sticky) {
                super.observe(owner, observer);
                return;
            }
            // For example, after three sets since is 3; LiveData then hands the held value to the
            // new observer, which is dropped because version is still 3, while the next set raises
            // version to 4 and is delivered.
            int since = version;
            // Skips the value already held at subscription time.
            super.observe(owner, value -> {
                if (version > since)
                    observer.onChanged(value);
            });
        }
    }
}
