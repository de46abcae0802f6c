// Stand-in for ActiveAndroid (not served by any registry): only the members this project uses.
package com.activeandroid.content;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Configuration;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the ActiveAndroid database when Android creates the provider, and serves each model's
 * table at content://&lt;authority&gt;/&lt;table in lower case&gt;[/&lt;id&gt;].
 */
public class ContentProvider extends android.content.ContentProvider {
    private static String sAuthority;
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private final List<TableInfo> tables = new ArrayList<>();

    @Override
    public boolean onCreate() {
        ActiveAndroid.initialize(getConfiguration());
        sAuthority = getAuthority();
        tables.clear();
        tables.addAll(Cache.getTableInfos());
        for (int i = 0; i < tables.size(); i++) {
            String path = tables.get(i).getTableName().toLowerCase();
            uriMatcher.addURI(sAuthority, path, i * 2);
            uriMatcher.addURI(sAuthority, path + "/#", i * 2 + 1);
        }
        return true;
    }

    protected String getAuthority() {
        return getContext().getPackageName();
    }

    protected Configuration getConfiguration() {
        return new Configuration.Builder(getContext()).create();
    }

    public static Uri createUri(Class<? extends Model> type, Long id) {
        // Before onCreate has stored an authority, this falls back to the app's package name, or
        // to an empty authority when there is no context; ActiveAndroid's createUri uses its
        // stored authority even when it is unset.
        String authority = sAuthority != null ? sAuthority
                : Cache.getContext() != null ? Cache.getContext().getPackageName() : "";
        StringBuilder uri = new StringBuilder("content://").append(authority).append('/')
                .append(Cache.getTableInfo(type).getTableName().toLowerCase());
        if (id != null) {
            uri.append('/').append(id);
        }
        return Uri.parse(uri.toString());
    }

    private TableInfo table(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return tables.get(code / 2);
    }

    /**
     * For an item URI (odd match code), the id in the last path segment is added with AND. For
     * example, .../item/5 with the selection "done = 1" gives "(done = 1) AND Id = ?" and appends
     * "5" to the arguments. ActiveAndroid's provider passes the caller's selection and arguments
     * through unchanged.
     */
    private String selection(Uri uri, TableInfo table, String selection) {
        if (uriMatcher.match(uri) % 2 == 0) {
            return selection;
        }
        String byId = table.getIdName() + " = ?";
        return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
    }

    private String[] selectionArgs(Uri uri, String[] selectionArgs) {
        if (uriMatcher.match(uri) % 2 == 0) {
            return selectionArgs;
        }
        String id = Long.toString(Long.parseLong(uri.getLastPathSegment()));
        if (selectionArgs == null) {
            return new String[]{id};
        }
        String[] args = Arrays.copyOf(selectionArgs, selectionArgs.length + 1);
        args[selectionArgs.length] = id;
        return args;
    }

    @Override
    public String getType(Uri uri) {
        TableInfo table = table(uri);
        String kind = uriMatcher.match(uri) % 2 == 0 ? "vnd.android.cursor.dir/" : "vnd.android.cursor.item/";
        return kind + "vnd." + sAuthority + "." + table.getTableName();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TableInfo table = table(uri);
        long id = Cache.openDatabase().insert(table.getTableName(), null, values);
        if (id == -1) {
            return null;
        }
        Uri result = createUri(table.getType(), id);
        getContext().getContentResolver().notifyChange(result, null);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TableInfo table = table(uri);
        int count = Cache.openDatabase().update(table.getTableName(), values, selection(uri, table, selection), selectionArgs(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TableInfo table = table(uri);
        int count = Cache.openDatabase().delete(table.getTableName(), selection(uri, table, selection), selectionArgs(uri, selectionArgs));
        Cache.clear();
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TableInfo table = table(uri);
        Cursor cursor = Cache.openDatabase().query(table.getTableName(), projection,
                selection(uri, table, selection), selectionArgs(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }
}
