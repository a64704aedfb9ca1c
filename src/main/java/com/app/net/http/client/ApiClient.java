/*
 * Builds one AsyncHttpClient per instance, configured by ClientSetup with no auth token, and
 * provides a handler that passes each request's outcome to a ResponseCallback.
 */
package com.app.net.http.client;

import com.app.net.http.client.support.ClientSetup;

public final class ApiClient {
  private android.content.Context context;

  public com.loopj.android.http.AsyncHttpClient client;

  public ApiClient(android.content.Context context) {
    this.context = context;
    if (client != null) {
      client.cancelRequests(context, true);
    }
    client = new com.loopj.android.http.AsyncHttpClient();
    // With an empty token, ClientSetup adds no X-Authorization header, but it still sets JSON
    // headers, 60-second timeouts and redirect following.
    ClientSetup.configure(client, "");
  }

  /**
   * Hands a successful response to the callback's onData and a failed one to its onFailure.
   */
  public final class ResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    android.content.Context context;
    com.app.net.http.client.support.ResponseCallback callback;

    public ResponseHandler(android.content.Context context,
                           com.app.net.http.client.support.ResponseCallback callback) {
      this.context = context;
      this.callback = callback;
    }

    @Override public final void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] data) {
      // Only the body bytes reach the callback; the status code and headers are dropped.
      callback.onData(data);
    }

    @Override public final void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] data, Throwable error) {
      // The status, body and error are not passed on, so the callback cannot tell one failure from
      // another.
      callback.onFailure();
    }
  }
}
