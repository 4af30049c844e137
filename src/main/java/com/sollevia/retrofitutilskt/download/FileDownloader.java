/*
 * Downloads one URL into a file and reports progress, success and errors to a DownloadListener on
 * the Android main thread. download builds an OkHttp client whose network interceptor wraps every
 * response body in a ProgressResponseBody, so reading the body while saving it emits progress. The
 * blocking call runs on an io thread, FileSaver writes the body to directory/fileName, and success
 * is then posted with that File. Any exception thrown there, including a non-2xx status, goes to
 * ErrorRelay.
 */
package com.sollevia.retrofitutilskt.download;

import com.sollevia.retrofitutilskt.download.callback.DownloadListener;
import com.sollevia.retrofitutilskt.download.storage.FileSaver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
  private String url;
  private String directory;
  private String fileName;
  private Call call;

  public FileDownloader(String url, String directory, String fileName) {
    this.url = url;
    this.directory = directory;
    this.fileName = fileName;
  }

  /**
   * A new client is built on each download so that its interceptors capture this call's listener.
   */
  private OkHttpClient buildClient(final DownloadListener listener) {
    okhttp3.OkHttpClient.Builder builder;
    builder = new OkHttpClient.Builder()
        .addInterceptor(new Interceptor() {
          @Override public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();

            // Asking for identity encoding stops OkHttp from adding gzip transparently, so the
            // body bytes counted match the Content-Length used as the progress total.
            Request.Builder builder = originalRequest.newBuilder()
                .addHeader("Accept-Encoding", "identity");

            Request newRequest = builder.build();
            return chain.proceed(newRequest);
          }
        })
        .addNetworkInterceptor(new Interceptor() {
          @Override public Response intercept(Chain chain) throws IOException {
            // Done as a network interceptor so the wrapper sits on the raw network response that
            // the caller then reads.
            final Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
          }
        });


    return builder.build();
  }

  public void download(final DownloadListener listener) {

    Request request = new Request.Builder()
        .url(url)
        .build();

    // Stored call is the one executed below; a new Request is built for each download from the
    // constructor's url.
    call = buildClient(listener).newCall(request);

    // Wrapping the call in a stream moves the blocking execute off the caller's thread and routes
    // any thrown exception to the ErrorRelay.
    Observable.just(call)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Consumer<Call>() {
          @Override public void accept(Call call) throws Exception {
            Response response = call.execute();
            try {
              // Throwing here skips saving and sends an IOException naming the response to
              // onError.
              if (!response.isSuccessful()) throw new IOException("Unexpected code " + response);
              FileSaver.save(directory, fileName, response.body().byteStream());
            } finally {
              // Closing in finally releases the connection even when the status check or the file
              // write throws.
              response.close();
            }

            // Success is announced only after the file has been fully written and the response
            // closed.
            if (listener != null) {
              Observable.just(new File(directory, fileName))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                      listener.onSuccess(file);
                    }
                  });
            }
          }
        }, new ErrorRelay(listener));
  }
}
