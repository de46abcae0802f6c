// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opens the configured database: creates every model's table and indexes, runs
 * assets/migrations/&lt;version&gt;.sql on an upgrade; a downgrade throws (SQLiteOpenHelper's default).
 */
final class DatabaseHelper extends SQLiteOpenHelper {
    private final Configuration configuration;

    /**
     * Unlike ActiveAndroid's helper, this constructor copies no prepackaged database from the
     * assets before the database is opened.
     */
    DatabaseHelper(Configuration configuration) {
        super(configuration.getContext(), configuration.getDatabaseName(), null, configuration.getDatabaseVersion());
        this.configuration = configuration;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * ActiveAndroid also runs the migration scripts up to the current version when it creates the
     * database; this stub only creates tables and indexes.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
        List<Integer> versions = new ArrayList<>();
        try {
            String[] files = configuration.getContext().getAssets().list("migrations");
            for (String f : files == null ? new String[0] : files) {
                if (f.endsWith(".sql")) {
                    try {
                        int v = Integer.parseInt(f.substring(0, f.length() - 4));
                        if (v > oldVersion && v <= newVersion) versions.add(v);
                    } catch (NumberFormatException ignored) {
                        // not a migration file
                    }
                }
            }
            Collections.sort(versions);
            for (int v : versions) {
                StringBuilder text = new StringBuilder();
                try (BufferedReader r = new BufferedReader(new InputStreamReader(
                        configuration.getContext().getAssets().open("migrations/" + v + ".sql"), StandardCharsets.UTF_8))) {
                    for (String line; (line = r.readLine()) != null; ) text.append(line).append('\n');
                }
                for (String statement : text.toString().split(";")) {
                    if (!statement.trim().isEmpty()) exec(db, statement.trim());
                }
            }
        } catch (IOException e) {
            Log.e("ActiveAndroid", "Migrations could not be read", e);
        }
    }

    private void createTables(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            for (TableInfo info : Cache.getTableInfos()) exec(db, info.createTableSql());
            for (TableInfo info : Cache.getTableInfos()) {
                for (String sql : info.createIndexSql()) exec(db, sql);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void exec(SQLiteDatabase db, String sql) {
        ActiveAndroid.log(sql);
        db.execSQL(sql);
    }
}
