package com.app.net.http.client.support;

/**
 * Receives response bytes through onData and a completion signal through onComplete.
 */
public interface ResponseCallback {

  void onComplete();

  void onData(byte[] response);
}
