/*
 * Error handler for the download pipeline that moves each throwable onto the Android main thread
 * before ErrorDispatcher calls the listener's onError.
 */
package com.sollevia.retrofitutilskt.download;

import com.sollevia.retrofitutilskt.download.callback.DownloadListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

class ErrorRelay implements Consumer<Throwable> {
  final DownloadListener listener;

  ErrorRelay(DownloadListener listener) {
    this.listener = listener;
  }

  /**
   * Each error starts its own one-item stream, so the listener sees errors on the main thread
   * whatever thread failed.
   */
  @Override public void accept(Throwable e) {
    Observable.just(e)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ErrorDispatcher(this));
  }
}
