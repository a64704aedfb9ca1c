package com.app.net.http.client.support;

/**
 * Receives response bytes through onData, or a failed request through onFailure.
 */
public interface ResponseCallback {

  void onFailure();

  void onData(byte[] response);
}
