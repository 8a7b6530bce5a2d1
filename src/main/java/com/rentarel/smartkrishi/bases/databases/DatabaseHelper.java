/*
 * Keeps a local SQLite database whose tables are built from the sample JSON records in TableSeeds,
 * and turns query results into JSON arrays. The schema comes from the seed keys: onCreate builds
 * every table, and onUpgrade drops and rebuilds them all, so any version change empties the stored
 * data. The read helpers send their SQL through queryJson, which converts rows with cursorToJson.
 * Each public method opens the database itself and closes it before returning.
 */
package com.rentarel.smartkrishi.bases.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentarel.smartkrishi.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Database Helper:
 * 1) Recreates tables as per the TableSeeds
 * 2) Serves methods for database OP
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising DATABASE_VERSION makes onUpgrade run, which drops and recreates every seeded table.
     */
    private static final String DATABASE_NAME = "smartKrishi2";
    private static final int DATABASE_VERSION = 11;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createAllTables(sqLiteDatabase, TableSeeds.seedData);
    }

    /**
     * Each key of the seed JSON becomes a column, and the seed values are ignored. For example,
     * the tips seed gives the columns _id, id, category_id, category and description. Only `id` is
     * INTEGER and every other column is TEXT. A seed that fails to parse is logged and that table
     * is skipped.
     */
    protected void createTable(SQLiteDatabase sqLiteDatabase, String tableName, String jsonSeed) {
        try {
            JSONObject jsonFields = new JSONObject(jsonSeed);
            String sql = "CREATE TABLE IF NOT EXISTS `" + tableName + "`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT";
            for (Iterator<String> iterator = jsonFields.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                if(key.equals("id"))
                    sql += ", `" + key + "` INTEGER";
                else
                    sql += ", `" + key + "` TEXT";
            }
            sql += " )";
            sqLiteDatabase.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Table names always come from TableSeeds.seedData, and each table's seed is looked up in
     * schemaData, so schemaData needs an entry for every seeded table name.
     */
    protected void createAllTables(SQLiteDatabase sqLiteDatabase, HashMap<String, String> schemaData) {
        for (String tableName : TableSeeds.seedData.keySet()) {
            createTable(sqLiteDatabase, tableName, schemaData.get(tableName));
        }
    }
    /**
     * Drops only tables named in TableSeeds and then rebuilds them through onCreate. Rows are not
     * migrated.
     */
    protected void dropAllTables(SQLiteDatabase sqLiteDatabase, HashMap<String, String> schemaData) {
        for (String tableName : TableSeeds.seedData.keySet()) {
            String sql = "DROP TABLE IF EXISTS " + tableName;
            sqLiteDatabase.execSQL(sql);
        }
        onCreate(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        dropAllTables(sqLiteDatabase, TableSeeds.seedData);
    }

    public boolean recordExists(String tableName, String recordID) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Matches on the seed `id` column, not on the `_id` row id. The value is bound as a
        // parameter.
        Cursor c = db.rawQuery("SELECT * from " + tableName  + " WHERE id=?", new String[]{String.valueOf(recordID)});
        boolean exists = c.moveToFirst();
        c.close();
        db.close();
        return exists;
    }
    public int countUnreadNotifications() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Unread means the flag column holds the text "0".
        Cursor c = db.rawQuery("SELECT * from notification WHERE flag=\"0\"", null);
        int count = c.getCount();
        c.close();
        db.close();
        return count;
    }
    public int countRows(String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.query(tableName, null, null, null, null, null, null);
        int count = c.getCount();
        c.close();
        db.close();
        return count;
    }
    public JSONArray selectAllById(String tableName) {
        // Orders newest first by the server-side `id`. selectAllByRowId below orders by local
        // insertion order instead.
        String selectQuery = "SELECT * FROM " + tableName + " ORDER BY id DESC";
        return queryJson(selectQuery);
    }
    public JSONArray selectAllByRowId(String tableName) {
        String selectQuery = "SELECT * FROM " + tableName + " ORDER BY _id DESC";
        return queryJson(selectQuery);
    }

    public void clearAllTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        for (String tableName : TableSeeds.seedData.keySet()) {
            // Deletes rows but keeps the tables and their schema.
            db.delete(tableName, null, null);
        }
        db.close();
    }
    /**
     * Reads every column as a string, so INTEGER columns come back as text. The cursor is closed
     * here, so callers must not use it afterwards. A cursor with no rows yields an empty array.
     */
    private JSONArray cursorToJson(Cursor cursor) {
        JSONArray resultSet = new JSONArray();
        if (cursor.moveToFirst()) {
            do {
                JSONObject row = new JSONObject();
                String[] columnNames = cursor.getColumnNames();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    try {
                        row.put(columnNames[i], cursor.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return resultSet;
    }
    public JSONArray queryJson(String query) {
        Utils.log("DBQuery :: " + "sql = " + query);
        SQLiteDatabase db = this.getReadableDatabase();
        // No bind arguments are passed, so the query must be complete SQL.
        Cursor cursor = db.rawQuery(query, null);
        JSONArray resultSet = cursorToJson(cursor);
        db.close();
        Utils.log("DBQuery :: " + "cursor = " + resultSet.toString());
        return resultSet;
    }

    /**
     * pageNo is used directly as the row offset in LIMIT offset, count. For example, pageNo 20
     * with limit 10 gives LIMIT 20, 10, which returns rows 21 to 30. A limit of 0 or less returns
     * every row, and a null field drops the WHERE clause.
     */
    public JSONArray queryFiltered(String table, String field, String value, int pageNo, int limit) {
        String query = "SELECT * FROM " + table;
        // Double quotes inside the quoted value are escaped by doubling them
        if(field != null) query += " WHERE " + field + "=\"" + String.valueOf(value).replace("\"", "\"\"") + "\"";
        query += " ORDER BY id DESC";
        if(limit > 0) query += " LIMIT " + pageNo  + ", " + limit;
        return queryJson(query);
    }

    /**
     * Every value is stored as a string through optString. A null fields list inserts every key,
     * and otherwise only the listed keys are inserted. SQLiteDatabase.insert returns the new row
     * id, or -1 if the insert fails, for example when a key is not a column.
     */
    public long insertRow(String table, JSONObject data, List<String> fields) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (Iterator<String> iterator = data.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            String val = data.optString(key);
            if(fields == null || fields.contains(key)) values.put(key, val);
        }
        long res = db.insert(table, null, values);
        Utils.log(table + ": Item inserted.");
        db.close();
        return res;
    }

    public int deleteRows(String table, String field, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where = "";
        if(field != null) where = field + "=?";
        // A null field passes a null where clause, which deletes every row. The value is bound as
        // a parameter and the number of deleted rows is returned.
        int res = db.delete(table, field == null? null : where, field == null? null : new String[]{String.valueOf(value)});
        db.close();
        return res;
    }

    public int updateRows(String table, String where, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        // where is raw SQL with no bind arguments, and a null where updates every row.
        int res = db.update(table, values, where, null);
        db.close();
        return res;
    }

    /**
     * Returns null when the text is not a JSON object. Passed to insertRow, that null lets every
     * key through.
     */
    public List<String> jsonKeys(String json) {
        List<String> list = null;
        try {
            JSONObject data = new JSONObject(json);
            Iterator<String> iterator = data.keys();
            list = new ArrayList<>();
            while (iterator.hasNext()) list.add(iterator.next());
        } catch (Exception e) {
        }
        return list;
    }
}
