/*
 * Process-wide event bus: post pushes any object into one shared relay, and every observe or
 * subscribe call filters that stream by class. The relay keeps no history, so a subscriber sees
 * only events posted after it subscribed, and each subscribe overload hands events to its consumer
 * on the Android main thread.
 */
package com.sollevia.retrofitutilskt.bus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RxBus {

  private static RxBus instance;

  public static RxBus getInstance() {
    if (instance == null) {
      synchronized (RxBus.class) {
        if (instance == null) {
          instance = new RxBus();
        }
      }
    }
    return instance;
  }

  private RxBus() {
    // toSerialized makes concurrent post calls from different threads reach subscribers one at a
    // time.
    relay = PublishRelay.create().toSerialized();
  }

  private Relay<Object> relay = null;

  public void post(Object obj) {
    relay.accept(obj);
  }

  /**
   * ofType uses an instance check, so subscribing to a supertype also receives events of its
   * subclasses.
   */
  @SuppressWarnings("unchecked") public <T> Observable<T> observe(Class<T> eventType) {
    return relay.ofType(eventType);
  }

  /**
   * The main-thread hop comes after the given scheduler, so the consumer still runs on the main
   * thread.
   */
  public <T> Disposable subscribe(Class<T> eventType, Scheduler scheduler, Consumer<T> consumer) {
    return observe(eventType).observeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
  }

  public <T> Disposable subscribe(Class<T> eventType, ObservableTransformer<T, T> transformer, Consumer<T> consumer) {
    return observe(eventType).compose(transformer).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
  }

  public <T> Disposable subscribe(Class<T> eventType, Consumer<T> consumer) {
    return observe(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
  }
}
