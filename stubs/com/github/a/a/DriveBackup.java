// Stand-in for the cloud (drive) backup client the app used (unidentified, not served): it keeps the backup copy of the app's
// database in a local folder standing for the drive, <files dir>/drive-backup/<database name>. backUp() copies the database
// there; findBackup() hands the callback (BackupCallback) an InputStream of that copy through onBackupFound, or calls
// onNoBackup() when there is none, on the main thread; restore(stream) writes a backup back over the database and returns
// whether it did.
package com.github.a.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveBackup {

    private static final String TAG = "DriveBackup";

    /** Debug logging on or off. */
    public static boolean debug;

    private static DriveBackup current;

    private final Context context;
    private final SQLiteOpenHelper database;
    private final BackupCallback callback;

    private DriveBackup(Context context, SQLiteOpenHelper database, BackupCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.database = database;
        this.callback = callback;
    }

    /** Makes the client for this database and callback; the static findBackup() then works with it. */
    public static DriveBackup init(Context context, SQLiteOpenHelper database, BackupCallback callback) {
        current = new DriveBackup(context, database, callback);
        return current;
    }

    /**
     * Looks for a backup and hands it to the callback's onBackupFound(InputStream), or calls its onNoBackup() when there is
     * none.
     */
    public static void findBackup() {
        final DriveBackup client = current;
        if (client == null) return;
        final File backup = client.backupFile();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InputStream stream = null;
                if (backup.isFile()) {
                    try {
                        stream = new FileInputStream(backup);
                    } catch (FileNotFoundException e) {
                        log("backup not readable: " + e);
                    }
                }
                log(stream != null ? "backup found: " + backup : "no backup");
                if (stream != null) {
                    client.callback.onBackupFound(stream);
                } else {
                    client.callback.onNoBackup();
                }
            }
        });
    }

    /** Backs the database up now: copies it into the backup folder. */
    public void backUp() {
        File source = context.getDatabasePath(database.getDatabaseName());
        if (!source.isFile()) {
            log("no database to back up");
            return;
        }
        Cursor cursor = database.getWritableDatabase().rawQuery("PRAGMA wal_checkpoint(FULL)", null);
        cursor.moveToFirst();
        cursor.close();
        File backup = backupFile();
        File temp = new File(backup.getPath() + ".tmp");
        try {
            backup.getParentFile().mkdirs();
            copy(new FileInputStream(source), temp);
            if (!temp.renameTo(backup)) throw new IOException("cannot replace " + backup);
            log("backed up to " + backup);
        } catch (IOException e) {
            temp.delete();
            log("backup failed: " + e);
        }
    }

    /** Writes the backup in the stream over the database; true when it did. */
    public boolean restore(InputStream stream) {
        File target = context.getDatabasePath(database.getDatabaseName());
        File temp = new File(target.getPath() + ".restore");
        try {
            target.getParentFile().mkdirs();
            copy(stream, temp);
            database.close();
            new File(target.getPath() + "-wal").delete();
            new File(target.getPath() + "-shm").delete();
            if (!temp.renameTo(target)) throw new IOException("cannot replace " + target);
            log("restored " + target);
            return true;
        } catch (IOException e) {
            temp.delete();
            log("restore failed: " + e);
            return false;
        }
    }

    private File backupFile() {
        return new File(new File(context.getFilesDir(), "drive-backup"), database.getDatabaseName());
    }

    private static void copy(InputStream in, File to) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static void log(String message) {
        if (debug) Log.d(TAG, message);
    }
}
