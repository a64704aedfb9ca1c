package com.app.net.http.client.support;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class TlsSocketFactory extends cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory {
  /**
   * Created before the constructor body runs, so a missing TLS provider surfaces as
   * NoSuchAlgorithmException from the constructor.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TlsSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException,
          NoSuchAlgorithmException, UnrecoverableKeyException {
    super(truststore);
    // Server certificates are checked against the platform's trusted CAs
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init((KeyStore) null);

    // No key managers, so no client certificate is offered; null SecureRandom uses the default
    // source.
    sslContext.init(null, tmf.getTrustManagers(), null);
  }

  @Override public final Socket createSocket() throws IOException {
    return sslContext.getSocketFactory().createSocket();
  }

  @Override public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
    // autoClose true closes the wrapped socket when the TLS socket is closed.
    SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    // The host is checked with the factory's verifier, as the connect path does for createSocket().
    getHostnameVerifier().verify(host, sslSocket);
    return sslSocket;
  }
}
