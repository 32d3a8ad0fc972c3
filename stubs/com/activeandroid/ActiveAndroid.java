/*
 * Stand-in for the ActiveAndroid ORM (not served by any registry here): a small working replacement
 * over Android's SQLite with only the members this app calls.
 */
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Opens the database named by the manifest meta-data AA_DB_NAME (version AA_DB_VERSION); when it
 * creates it, runs the app's SQL scripts assets/migrations/1.sql up to that version.
 */
public final class ActiveAndroid {
    private static SQLiteDatabase database;

    public static void initialize(final Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData.getString("AA_DB_NAME");
            final int version = info.metaData.getInt("AA_DB_VERSION", 1);
            database = new SQLiteOpenHelper(context, name, null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Only the scripts build the schema here; ActiveAndroid also creates a table
                    // for each model.
                    for (int i = 1; i <= version; i++) {
                        runScript(context, db, "migrations/" + i + ".sql");
                    }
                }

                // Empty here, so raising AA_DB_VERSION changes nothing on an existing database;
                // ActiveAndroid runs the migration scripts between the two versions.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs each statement of the script; statements end with ';' at the end of a line. */
    private static void runScript(Context context, SQLiteDatabase db, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            String script = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            for (String sql : script.split(";\\s*(\\n|$)")) {
                if (sql.trim().length() > 0) {
                    db.execSQL(sql);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + asset, e);
        }
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
