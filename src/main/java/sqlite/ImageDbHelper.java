/*
 * Opens the SQLite file MyImagesDb.db at schema version 1, which holds one table, ImageTable, for
 * image records. onCreate builds the table, and onUpgrade drops it and rebuilds it, so stored rows
 * are lost on a version change. insertImage adds one row and returns its row id. resetDatabase
 * empties the store by dropping the table and recreating it.
 */
package sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ImageDbHelper extends SQLiteOpenHelper {

    public ImageDbHelper(Context context) {
        super(context, "MyImagesDb.db", null, 1);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every data column is not null, so passing null for any insertImage argument makes that
        // insert fail.
        String sql = "create table if not exists ImageTable (" + "_id integer primary key autoincrement,"
                + "index_num text not null,"
                + "title text not null,"
                + "content text not null,"
                + "img1name text not null,"
                + "img2name text not null)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(" DROP TABLE IF EXISTS ImageTable");
        onCreate(db);
    }

    public long insertImage(String index_num, String title, String content , String img1name , String img2name) {
        long id;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues newRow = new ContentValues();
        newRow.put("index_num", index_num);
        newRow.put("title", title);
        newRow.put("content", content);
        newRow.put("img1name", img1name);
        newRow.put("img2name", img2name);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure instead of throwing.
        id = db.insert("ImageTable", null, newRow);
        return id;
    }

    public void resetDatabase(){
        String rebirth = "drop table ImageTable";
        System.out.println("database Reset !!!");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(rebirth);
        db.close();
        // The connection was closed just above, so getWritableDatabase opens a new one for
        // onCreate to rebuild the empty table on.
        this.onCreate(this.getWritableDatabase());
    }
}
