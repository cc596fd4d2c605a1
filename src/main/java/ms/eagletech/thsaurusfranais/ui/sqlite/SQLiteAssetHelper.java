package ms.eagletech.thsaurusfranais.ui.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens a database shipped under assets/databases, copying it into the app's storage on first use.
 * The work is done by the sqliteassethelper library.
 */
public class SQLiteAssetHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
