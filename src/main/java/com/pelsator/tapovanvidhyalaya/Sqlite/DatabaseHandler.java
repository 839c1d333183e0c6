/*
 * SQLite store for notification records in a single table. Each row holds a message, a type,
 * date-time text and a show flag that starts as "0" on insert and becomes "1" on update.
 * SQLiteOpenHelper opens the database lazily: it creates the table on first use and calls
 * onUpgrade when the version rises. Two of onUpgrade's three branches drop the table and discard
 * stored rows. Callers add and list rows, update them by string id, and delete them by int id or
 * all at once.
 */
package com.pelsator.tapovanvidhyalaya.Sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.pelsator.tapovanvidhyalaya.models.NotificationModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Kept for onUpgrade, which uses it to look up and delete database files.
     */
    Context context;

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "tapovanvidhyalaya";

    // Contacts table name
    private static final String TABLE_CONTACTS = "Notification";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_MESSAGC = "message";
    private static final String KEY_TYPE = "type";
    private static final String KEY_DATETIME = "datetime";
    /**
     * Stored as TEXT, so the flag is written and read as the strings "0" and "1", not as numbers.
     */
    private static final String KEY_ViewNo = "show";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {

        // KEY_ID is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out. The
        // column order here fixes cursor indexes 0 to 4 in getAllContacts.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_MESSAGC + " TEXT,"
                + KEY_TYPE + " TEXT," + KEY_DATETIME + " TEXT," + KEY_ViewNo + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when the stored version is lower than DATABASE_VERSION. If a file named
        // "tapovanvidhyalaya.db" is in the app database directory, the table is dropped and
        // recreated.
        if (context.getDatabasePath("tapovanvidhyalaya.db").exists()) {
            Log.e("exists", "if");
            // Drop older table if existed
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

            // Create tables again
            onCreate(db);
        } else if (context.deleteDatabase(DATABASE_NAME)) {
            // Reached when that file is absent but deleting the database named DATABASE_NAME
            // succeeds; the table is still dropped and recreated through the open db handle.
            Log.e("exists", "existsif");
            // Drop older table if existed
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

            // Create tables again
            onCreate(db);
        } else {

            // When neither condition holds, only a log line is written and the schema stays as it
            // was.
            Log.e("exists", "existsifelse");
        }

    }

    // Adding new contact
    public void addContacts(NotificationModel _contact) {
        SQLiteDatabase db = this.getReadableDatabase();

        // No id is put, so SQLite picks the next one, and every new row starts unseen with show
        // "0".
        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGC, _contact.getMessage());
        values.put(KEY_TYPE, _contact.getType());
        values.put(KEY_DATETIME, _contact.getDateTime());
        values.put(KEY_ViewNo, "0");

        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        // Closing here means the next call on this helper reopens the database.
        db.close(); // Closing database connection
    }


    // Getting All Contacts
    public List<NotificationModel> getAllContacts() {
        // An empty table skips the loop, so the result is an empty list, never null.
        List<NotificationModel> contactList = new ArrayList<NotificationModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        // SELECT * returns columns in table order, so indexes 0 to 4 map to id, message, type,
        // datetime and show.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                NotificationModel contact = new NotificationModel();
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setMessage(cursor.getString(1));
                contact.setType(cursor.getString(2));
                contact.setDateTime(cursor.getString(3));
                contact.setviewno(cursor.getString(4));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return Save List
        return contactList;
    }


    /**
     * Overwrites message, type and datetime of the row whose id matches and sets show to "1". It
     * returns the number of rows changed, which is 0 for an unknown id.
     */
    public int updateContact(String id, String message, String type, String dateime) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MESSAGC, message);
        values.put(KEY_TYPE, type);
        values.put(KEY_DATETIME, dateime);
        values.put(KEY_ViewNo, "1");


        // updating row
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
    }

    // Deleting a contact
    public void deleteContact(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes at most one row because id is the primary key; an unknown id changes nothing.
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }

    public void deleteAllContact() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table and its schema.
        db.execSQL("delete from " + TABLE_CONTACTS);
        db.close();
    }


}
