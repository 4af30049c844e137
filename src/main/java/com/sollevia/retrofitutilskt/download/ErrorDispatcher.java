/*
 * Last step of error delivery: passes the throwable to the listener held by the given ErrorRelay,
 * and does nothing when that listener is null.
 */
package com.sollevia.retrofitutilskt.download;

import com.sollevia.retrofitutilskt.download.callback.DownloadListener;

import io.reactivex.functions.Consumer;

class ErrorDispatcher implements Consumer<Throwable> {
  final ErrorRelay relay;

  ErrorDispatcher(ErrorRelay relay) {
    this.relay = relay;
  }

  @Override public void accept(Throwable e) throws Exception {
    DownloadListener listener = relay.listener;
    if (listener != null) listener.onError(e);
  }
}
