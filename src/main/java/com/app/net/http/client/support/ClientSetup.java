package com.app.net.http.client.support;

import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public final class ClientSetup {
  public static String tag = "Utils";

  /**
   * token must not be null, because token.equals would throw.
   */
  public static void configure(com.loopj.android.http.AsyncHttpClient client, String token) {
    SSLSocketFactory socketFactory = null;
    try {
      KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

      // Loading with null input creates an empty keystore, which is enough for the superclass
      // constructor.
      trustStore.load(null, null);
      socketFactory = new TlsSocketFactory
              (trustStore);
      X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
      socketFactory.setHostnameVerifier(verifier);
    } catch (KeyStoreException | CertificateException | KeyManagementException
            | NoSuchAlgorithmException | UnrecoverableKeyException | IOException e) {
      // setup failures are ignored; the factory stays null
    }

    // This system property may be null on some platforms.
    String userAgent = System.getProperty("http.agent");

    client.setUserAgent(userAgent);
    client.setConnectTimeout(60000);

    // The response timeout is separate from the connect timeout and only happens to share its value.
    client.setResponseTimeout(60000);

    // Relative and circular redirects are followed too.
    client.setEnableRedirects(true);

    // Registered for https on port 443, the port used for https URLs that give none.
    client.setSSLSocketFactory(socketFactory);

    client.addHeader("Accept", "application/json");
    client.addHeader("Content-type", "application/json");

    if (!token.equals("")) client.addHeader("X-Authorization", token);
  }
}
