/*
 * insert keeps each term once by deleting any equal row before adding it, so a repeated search
 * moves to the top. query reads names by descending id, newest first, and clearSearchContext
 * empties the table.
 */
package com.zenmevan.util.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmevan.entity.wrongbook.Name;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of the invite screen, newest first, each term once.
 */
public class DbHelp extends SQLiteOpenHelper {

    private static final String TABLE = "search_history";

    public DbHelp(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Name> query() {
        List<Name> names = new ArrayList<>();
        // Autoincrement ids only grow, so ordering by _id descending gives the reverse of
        // insertion order.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                Name name = new Name();
                name.setName(cursor.getString(0));
                names.add(name);
            }
        } finally {
            // Closed in finally, so an exception while reading does not leak the cursor.
            cursor.close();
        }
        return names;
    }

    public void insert(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // For example, with history a, b, c, inserting a deletes the old a and adds a new row, so
        // query returns a, c, b.
        db.delete(TABLE, "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert(TABLE, null, values);
    }

    public void clearSearchContext() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
