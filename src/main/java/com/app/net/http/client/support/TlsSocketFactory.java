package com.app.net.http.client.support;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class TlsSocketFactory extends a.a.a.a.e.d.g {
  /**
   * Created before the constructor body runs, so a missing TLS provider surfaces as
   * NoSuchAlgorithmException from the constructor.
   */
  SSLContext sslContext = SSLContext.getInstance("TLS");

  public TlsSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException,
          NoSuchAlgorithmException {
    super(truststore);
    // Server certificates are checked against the platform's trusted CAs
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init((KeyStore) null);

    // No key managers, so no client certificate is offered; null SecureRandom uses the default
    // source.
    sslContext.init(null, tmf.getTrustManagers(), null);
  }

  @Override public final Socket a() throws IOException {
    return sslContext.getSocketFactory().createSocket();
  }

  @Override public final Socket a(Socket socket, String host, int port) throws IOException {
    // true closes the wrapped socket when the TLS socket is closed.
    return sslContext.getSocketFactory().createSocket(socket, host, port, true);
  }
}
