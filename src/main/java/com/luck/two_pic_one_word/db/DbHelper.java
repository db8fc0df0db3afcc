/*
 * Wraps an SQLite file of stages whose schema and rows come from running each semicolon-separated
 * statement of assets/stages.sql, once, in onCreate. openDatabase must run before any query or
 * setStageDone, because those use the database field, which is null until then. Reads map rows of
 * the stage table to StageData in id order. setStageDone is the one write.
 */
package com.luck.two_pic_one_word.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The stages, in an SQLite database made on the first run from assets/stages.sql.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "stages.db";
    private static final String TABLE = "stage";
    private final Context context;
    private SQLiteDatabase database;

    public DbHelper(Context context) {
        // Version 1 with an empty onUpgrade: tables and rows are made only by onCreate, when no
        // file exists yet.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Makes the database when there is none; an existing one, with its done stages, is left as
     * it is.
     */
    public void createDataBase() {
        // Opening is what triggers onCreate on a first run; the returned handle is not kept.
        getWritableDatabase();
    }

    public void openDatabase() {
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("stages.sql")) {
            // The split happens on every ';', so a semicolon inside a quoted value in stages.sql
            // would cut that statement in two.
            Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";");
            while (statements.hasNext()) {
                String statement = statements.next().trim();
                // The text after the last ';' is normally only whitespace, which trims to empty
                // and is skipped.
                if (!statement.isEmpty())
                    db.execSQL(statement);
            }
        } catch (IOException e) {
            // An unreadable asset throws out of onCreate, so the open that triggered it fails
            // rather than going on without stages.
            throw new IllegalStateException("stages.sql", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<StageData> getAllRoundsData() {
        return query(null, null);
    }

    public StageData getCurrentStageData(int stageNo) {
        List<StageData> stages = query("id = ?", new String[]{String.valueOf(stageNo)});
        // Null when no row has that id, for example a stage number past the last one.
        return stages.isEmpty() ? null : stages.get(0);
    }

    public void setStageDone(int stageNo) {
        ContentValues values = new ContentValues();
        values.put("isDone", 1);
        // Marking a done stage again leaves isDone at 1, and an id with no row updates nothing.
        database.update(TABLE, values, "id = ?", new String[]{String.valueOf(stageNo)});
    }

    private List<StageData> query(String selection, String[] args) {
        List<StageData> stages = new ArrayList<>();
        // The column order fixes the cursor indexes 0 to 3 read below; try-with-resources closes
        // the cursor even when a read throws.
        try (Cursor cursor = database.query(TABLE, new String[]{"id", "ans", "coin", "isDone"}, selection, args, null, null, "id")) {
            while (cursor.moveToNext())
                stages.add(new StageData(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
        }
        return stages;
    }
}
