/*
 * Copies the bundled SQLite file from the app's assets into its database directory once, then
 * opens that copy read-only and runs raw SQL on it. Callers must call createDataBase before
 * openDataBase, since a read-only open cannot create a missing file, and openDataBase before
 * row_query, because db stays null until then; close does nothing if the database was never
 * opened.
 */
package com.cytetra.conjugaison_app;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Accès à la base des verbes, copiée des assets de l'app au premier lancement.
 */
public class DatabaseHelper {
    private static final String DB_NAME = "conjugaison.db";
    private final Context context;
    private SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    //copie de la base depuis les assets si elle n'existe pas encore
    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing file is kept as it is, so a later change to the asset is never copied over
        // it.
        if (file.exists())
            return;
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, which ends the loop; a zero-length read would
        // end it too.
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        out.close();
        in.close();
    }

    public void openDataBase() throws SQLException {
        db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public Cursor row_query(String sql) {
        // No bind arguments are passed, so every value must already be written into sql; the
        // caller must close the returned cursor.
        return db.rawQuery(sql, null);
    }

    public void close() {
        if (db != null)
            db.close();
    }
}
