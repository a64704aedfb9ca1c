package com.github.a.a;

import java.io.InputStream;

/**
 * Implementations receive an InputStream through a and a no-argument call through f_.
 */
public interface b_2 {

  void a(InputStream stream);

  void f_();
}
