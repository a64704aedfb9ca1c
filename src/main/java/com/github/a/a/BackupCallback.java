/*
 * Stateless two-way callback; which method runs, and when, is up to its caller.
 */
package com.github.a.a;

import java.io.InputStream;

/**
 * Implementations receive the stored backup as an InputStream through onBackupFound, or a call to
 * onNoBackup when there is none.
 */
public interface BackupCallback {

  void onBackupFound(InputStream stream);

  void onNoBackup();
}
