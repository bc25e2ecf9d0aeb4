package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * The quizzes' and worksheets' rows. The database is made from assets/database.sql on first use;
 * the context is kept in a static field, so each new instance replaces the one getRows uses.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static Context context = null;

    public DatabaseHelper(Context context) {
        // Version 1 is fixed; raising it only calls the empty onUpgrade, so existing tables keep
        // their schema and rows.
        super(context, "grademath.db", null, 1);
        DatabaseHelper.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open("database.sql")) {
            // Splits on a semicolon followed by a line break, so each statement must end its line
            // with ';'. A mid-line ';' stays inside one statement.
            for (String statement : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";\\s*\n")) {
                // Skips whitespace-only pieces, such as text after the last ';'.
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked because onCreate cannot declare IOException; opening the database
            // then fails.
            throw new IllegalStateException("database.sql is missing", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Every row of the table, each as a map of column name to text. */
    public static ArrayList<HashMap<String, String>> getRows(String table) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // Uses the static context, so some helper must have been built first; each call opens and
        // closes its own helper.
        DatabaseHelper helper = new DatabaseHelper(context);
        try (Cursor cursor = helper.getReadableDatabase().query(table, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString gives null for a NULL column, so a row map can hold null values.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            helper.close();
        }
        return rows;
    }
}
