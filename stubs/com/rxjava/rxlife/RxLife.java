/*
 * Stand-in for RxLife (com.rxjava.rxlife), which the registry does not serve: used as
 * observable.to(RxLife.toMain(owner)).subscribe(onNext, onError). The events arrive on the Android
 * main thread and the subscription is disposed when the owner is destroyed.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class RxLife {

    private RxLife() {}

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }

    /** An Observable bound to a lifecycle: subscribing ties the subscription to the owner. */
    public static final class ObservableLife<T> {

        private final Observable<T> mSource;
        private final LifecycleOwner mOwner;

        ObservableLife(Observable<T> source, LifecycleOwner owner) {
            mSource = source;
            mOwner = owner;
        }

        /** Call on the main thread, where the lifecycle is observed. */
        public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            Disposable disposable = mSource.subscribe(onNext, onError);
            Lifecycle lifecycle = mOwner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
            } else {
                lifecycle.addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            disposable.dispose();
                            lifecycle.removeObserver(this);
                        }
                    }
                });
            }
            return disposable;
        }
    }
}
