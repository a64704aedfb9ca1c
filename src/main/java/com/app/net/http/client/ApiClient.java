package com.app.net.http.client;

import com.app.net.http.client.support.ClientSetup;

/**
 * Each instance owns one client configured by ClientSetup with JSON headers, timeouts of 60000 and
 * no authorization token.
 */
public final class ApiClient {
  private android.content.Context context;

  public com.c.a.a.a_2 client;

  public ApiClient(android.content.Context context) {
    this.context = context;
    if (client != null) {
      client.a(context);
    }
    client = new com.c.a.a.a_2();
    // An empty token means ClientSetup adds no X-Authorization header.
    ClientSetup.configure(client, "");
  }

  /**
   * Maps a(byte[]) to onData and c() to onComplete.
   */
  public final class ResponseHandler extends com.c.a.a.c_2 {
    android.content.Context context;
    com.app.net.http.client.support.ResponseCallback callback;

    public ResponseHandler(android.content.Context context,
                           com.app.net.http.client.support.ResponseCallback callback) {
      this.context = context;
      this.callback = callback;
    }

    @Override public final void a(byte[] data) {
      callback.onData(data);
    }

    @Override public final void c() {
      callback.onComplete();
    }
  }
}
