// Stand-in for the OkGo library (com.lzy.okgo), which no registry serves: cookies kept in a small
// SQLite database of the app, so they outlive the process; expired ones are dropped.
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in a list in memory, filled once from the SQLite table when the store is built.
 * Each save first drops any cookie with the same name, domain and path, and only unexpired
 * persistent cookies are written to disk, so session cookies last only as long as the process.
 * Loading returns the unexpired cookies that match the request URL and removes expired ones from
 * both the list and the table.
 */
public class DBCookieStore {
    private final SQLiteOpenHelper helper;
    private final List<Cookie> cookies = new ArrayList<>();

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                "okgo_cookie.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cookie (key TEXT PRIMARY KEY, url TEXT, cookie TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        Cursor cursor = helper.getReadableDatabase().query("cookie", new String[]{"url", "cookie"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                HttpUrl url = HttpUrl.parse(cursor.getString(0));
                Cookie cookie = url == null ? null : Cookie.parse(url, cursor.getString(1));
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean expired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Cookie cookie : newCookies) {
            String key = key(cookie);
            for (int i = cookies.size() - 1; i >= 0; i--) {
                if (key(cookies.get(i)).equals(key)) {
                    cookies.remove(i);
                }
            }
            db.delete("cookie", "key = ?", new String[]{key});
            if (!expired(cookie)) {
                cookies.add(cookie);
                if (cookie.persistent()) {
                    ContentValues values = new ContentValues();
                    values.put("key", key);
                    values.put("url", url.toString());
                    values.put("cookie", cookie.toString());
                    db.insert("cookie", null, values);
                }
            }
        }
    }

    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (int i = cookies.size() - 1; i >= 0; i--) {
            Cookie cookie = cookies.get(i);
            if (expired(cookie)) {
                cookies.remove(i);
                helper.getWritableDatabase().delete("cookie", "key = ?", new String[]{key(cookie)});
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
