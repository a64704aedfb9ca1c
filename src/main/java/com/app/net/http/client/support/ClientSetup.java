package com.app.net.http.client.support;

import a.a.a.a.e.d.g;
import a.a.a.a.e.d.i;
import a.a.a.a.l.d;

import com.c.a.a.h;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

public final class ClientSetup {
  public static String tag = "Utils";

  /**
   * token must not be null, because token.equals would throw.
   */
  public static void configure(com.c.a.a.a_2 client, String token) {
    g sf = null;
    try {
      KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());

      // Loading with null input creates an empty keystore, which is enough for the superclass
      // constructor.
      trustStore.load(null, null);
      sf = new TlsSocketFactory
              (trustStore);
      i verifier = TlsSocketFactory.b;
      a.a.a.a.o.a_2.a(verifier, "Hostname verifier");
      sf.e_3 = verifier;
    } catch (KeyStoreException | CertificateException | KeyManagementException
            | NoSuchAlgorithmException | IOException e) {
      // setup failures are ignored; the factory stays null
    }

    // This system property may be null on some platforms.
    String userAgent = System.getProperty("http.agent");

    a.a.a.a.l.e.a(client.b.c(), userAgent);
    // The two calls below both read d, so changing it changes both settings.
    client.d = 60000;
    d params = client.b.c();
    a.a.a.a.e.a.a_2.a(params, client.d);
    a.a.a.a.l.c_2.b(params, client.d);

    // This setting is separate from d and only happens to share its value.
    client.e_3 = 60000;
    a.a.a.a.l.c_2.a(client.b.c(), client.e_3);

    client.b.c().b("http.protocol.reject-relative-redirect", false);
    client.b.c().b("http.protocol.allow-circular-redirects", true);

    client.b.a(new h());

    // 443 is the port used for https URLs that give none.
    client.b.d().a().a(new a.a.a.a.e.c.e("https", sf, 443));

    client.a("Accept", "application/json");
    client.a("Content-type", "application/json");

    if (!token.equals("")) client.a("X-Authorization", token);
  }
}
