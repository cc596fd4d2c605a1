/*
 * Reads and writes a French thesaurus database stored under the name thesfrench.db, split across
 * two tables: frtable holds word entries with their thesaurus text and 0/1 favourite and history
 * flags, and gen holds app settings in its row with id 1. Each method opens a readable or writable
 * handle, keeps it in the shared db field, runs one statement, and either returns nothing or
 * copies cursor rows into new DictionaryGetSet objects before closing the cursor. Settings getters
 * fall back to a fixed default when that row is missing. The languagecode column is created lazily
 * by getLanguageCode, so updateLanguageCode relies on that getter having run against the same
 * database.
 */
package ms.eagletech.thsaurusfranais;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Locale;

import ms.eagletech.thsaurusfranais.ui.sqlite.SQLiteAssetHelper;

/**
 * The Database class implements an SQlite connection that allows data to be retrieved from
 * a dictionary database that has been added to the project as an asset, it extends the
 * SQLiteAssetHelper class that make working with the database very easy
 */
public class Database extends SQLiteAssetHelper {

    /**
     * Word table; full-row reads take id, word, thes and fav from it, and the favourite and
     * history lists also take his.
     */
    private static  final  String TABLE_NAME = "frtable" ;
    /**
     * Settings table; every settings getter and setter here reads or updates only the row whose id
     * is 1.
     */
    private static  final  String GEN_TABLE_NAME = "gen" ;

    private static  final  String ID = "id" ;
    /**
     * fav and his act as 0/1 flags: the list queries select rows equal to 1, and the clear methods
     * rewrite only rows equal to 1.
     */
    private static  final  String FAVOURITE = "fav" ;
    private static  final  String HISTORY = "his" ;

    private static  final  String WORD = "word" ;
    private static  final  String THES = "thes" ;
    private static  final  String PRONUNCE = "pronunce" ;
    private static  final  String SIZE = "size" ;
    private static  final  String UI = "ui" ;
    private static  final  String PRO = "pro" ;
    private static  final  String TOUCH = "touch" ;

    private static final DictionaryGetSet getSetDictionary = null ;

    private  static  String  DB_NAME  = "thesfrench.db" ;
    private  String DB_PATH ;
    /**
     * Reassigned by every method before use, so it always holds the handle most recently opened by
     * any call rather than one tied to a single query.
     */
    private  SQLiteDatabase db;
    private  final  Context context ;


    public Database (Context context) {
        // Passes database version 1 and no cursor factory to the helper.
        super (context, DB_NAME, null, 1 ) ;
        this.context = context ;
    }



    /**
     * Builds a prefix pattern and a contains pattern from the lowercased keyword, keeps rows whose
     * word contains it, and ranks prefix matches first. For "Chat", the patterns are "chat%" and
     * "%chat%", so "chateau" gets relevance 1 and "achat" gets 2, and ties are ordered by word.
     */
    public ArrayList<DictionaryGetSet> findEnglishWords (String keyword ) {

        String englishWord = keyword.toLowerCase(Locale.getDefault()) ;
        String nameLookup = englishWord+ "%";
        String likeLookup = "%" + englishWord + "%" ;

        // Order matters: the first two values fill the two CASE placeholders and the third fills
        // the WHERE placeholder.
        String[] whereArgs = {nameLookup , likeLookup , likeLookup};

        String selectQuery = "SELECT " + ID + ", " + WORD  + ", " +
        "CASE WHEN " + WORD + " LIKE ? THEN 1 WHEN " + WORD + " LIKE ? THEN 2 ELSE 3 END AS relevance " +
        "FROM " + TABLE_NAME +
        " WHERE " + WORD + " LIKE ? " +
        "ORDER BY relevance, " + WORD;


        ArrayList<DictionaryGetSet>  wordList = new ArrayList < DictionaryGetSet > ( ) ;

        db = this.getReadableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery,  whereArgs);
        // looping through all rows and adding to list
        if ( cursor.moveToFirst() ) {
            do {
                DictionaryGetSet data = new DictionaryGetSet();
                data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                data.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                wordList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordList  ;
    }

    /**
     * LIKE with no wildcards added matches the whole word, ignoring ASCII case under SQLite's
     * default LIKE, but any % or _ inside word still act as wildcards. The result is the id of the
     * first matching row, or 0 when nothing matches.
     */
    public int getWordId (String word) {

        String selectQuery = "Select " + ID + " FROM " + TABLE_NAME + " WHERE " +
                WORD + " LIKE ?";
        int wordId = 0;

        db = this.getReadableDatabase () ;
        // String.valueOf on a null word yields the text "null", so a null argument searches for
        // that literal rather than failing.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(word)});
        if ( cursor.moveToFirst() ) {
                wordId = cursor.getInt(cursor.getColumnIndex(ID));
            }
        cursor.close();
        return wordId;
    }



    /**
     * Returns every full row whose word matches through LIKE (whole word, ASCII case ignored),
     * with id, word, thes and fav filled; his stays at its default of 0.
     */
    public ArrayList<DictionaryGetSet> GetAllByWord(String word){

        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " +
                      WORD + " LIKE ?";

        ArrayList<DictionaryGetSet>  wordList = new ArrayList < DictionaryGetSet > ( ) ;

        db = this.getReadableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(word)});

        // looping through all rows and adding to list
        if ( cursor.moveToFirst() ) {
            do {
                DictionaryGetSet data = new DictionaryGetSet();
                data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                data.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                data.setThes(cursor.getString(cursor.getColumnIndex(THES)));
                data.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                wordList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordList  ;

    }



    /**
     * Uses = rather than LIKE, so only rows whose word is exactly equal, including case, are
     * returned with the same fields as GetAllByWord.
     */
    public ArrayList<DictionaryGetSet> GetAllByLikeWord(String word){

        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " +
                WORD + " = ?";



        ArrayList<DictionaryGetSet>  wordThes = new ArrayList < DictionaryGetSet > ( ) ;

        db = this.getReadableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(word)});

        // looping through all rows and adding to list
        if ( cursor.moveToFirst() ) {
            do {
                DictionaryGetSet data = new DictionaryGetSet();
                data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                data.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                data.setThes(cursor.getString(cursor.getColumnIndex(THES)));
                data.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                wordThes.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordThes  ;

    }


    /**
     * The id is written into the SQL as a quoted literal instead of a bound argument, and at most
     * the rows with that id are returned with id, word, thes and fav filled.
     */
    ArrayList<DictionaryGetSet> GetAllById(int id){

        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " +
                ID + " = '"  + id + "'";


        ArrayList<DictionaryGetSet>  wordThes = new ArrayList < DictionaryGetSet > ( ) ;

        db = this.getReadableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if ( cursor.moveToFirst() ) {
            do {
                DictionaryGetSet data = new DictionaryGetSet();
                data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                data.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                data.setThes(cursor.getString(cursor.getColumnIndex(THES)));
                data.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                wordThes.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordThes  ;

    }



    /**
     * Unlike the word lookups, this also fills his, so callers can see whether a favourite is in
     * history too.
     */
    public ArrayList<DictionaryGetSet> getFavouriteWords() {

        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " + FAVOURITE + " = 1 " ;

        ArrayList<DictionaryGetSet>  wordList = new ArrayList < DictionaryGetSet > ( ) ;

        db = this.getReadableDatabase ();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if ( cursor.moveToFirst() ) {
            do {
                DictionaryGetSet data = new DictionaryGetSet();
                data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                data.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                data.setHis(cursor.getInt(cursor.getColumnIndex(HISTORY)));
                data.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                data.setThes(cursor.getString(cursor.getColumnIndex(THES)));
                wordList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordList  ;
    }

    /**
     * Lists every row whose his flag is 1, in whatever order SQLite returns them, since the query
     * has no ORDER BY.
     */
    public ArrayList<DictionaryGetSet> getHistory() {

        String selectQuery = "Select * FROM " + TABLE_NAME + " WHERE " + HISTORY + " = 1 " ;

        ArrayList<DictionaryGetSet>  wordList = new ArrayList < DictionaryGetSet > ( ) ;

        db = this.getReadableDatabase ();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if ( cursor.moveToFirst() ) {
            do {
                DictionaryGetSet data = new DictionaryGetSet();
                data.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                data.setFav(cursor.getInt(cursor.getColumnIndex(FAVOURITE)));
                data.setHis(cursor.getInt(cursor.getColumnIndex(HISTORY)));
                data.setWord(cursor.getString(cursor.getColumnIndex(WORD)));
                data.setThes(cursor.getString(cursor.getColumnIndex(THES)));
                wordList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordList  ;
    }



    /**
     * Sets fav for the row with this id; if no row matches, the update changes nothing and no
     * error is raised.
     */
    public void updateFav (int id,int fav) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(FAVOURITE, fav ) ;
        db.update(TABLE_NAME , cv , ID + " = " + id, null ) ;

    }



    public void updateHistory (int id, int his) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(HISTORY, his ) ;

        db.update(TABLE_NAME , cv , ID + " = " + id, null ) ;

    }


    /**
     * Writes his into every row whose history flag is currently 1, so passing 0 clears the whole
     * history while passing 1 leaves it unchanged.
     */
    public void clearHistory (int his) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(HISTORY, his ) ;

        db.update(TABLE_NAME , cv , HISTORY + " = 1", null ) ;
    }



    /**
     * Same pattern for favourites: passing 0 clears fav on every row currently marked 1.
     */
    public void clearFavourite (int fav) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(FAVOURITE, fav ) ;

        db.update(TABLE_NAME , cv , FAVOURITE + " = 1", null ) ;
    }


    /**
     * Only word and thes are supplied; id, fav, his and any other columns take whatever the table
     * schema gives them.
     */
    void insertValue (String word, String thes) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(WORD, word ) ;
        cv.put(THES, thes ) ;

        db.insert(TABLE_NAME , null, cv ) ;
    }



    /**
     * Returns "UK" when the settings row is missing; if several rows matched, the loop keeps the
     * last value read.
     */
    public String getPronunciation() {

        String selectQuery = "Select " + PRONUNCE + " FROM " + GEN_TABLE_NAME + " WHERE " +
                ID + " = 1" ;
        String pronunciation = "UK";

        db = this.getReadableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if ( cursor.moveToFirst() ) {
            do {
                pronunciation = cursor.getString(cursor.getColumnIndex(PRONUNCE));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return pronunciation;
    }



    /**
     * Writes to the settings row only; if that row does not exist, nothing is stored and
     * getPronunciation keeps returning "UK".
     */
    public void updatePro (String pro ) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(PRONUNCE, pro ) ;
        db.update(GEN_TABLE_NAME , cv , ID + " = 1", null ) ;
    }



    /**
     * Defaults to 20 when the settings row is missing.
     */
    public int getSize() {

        String selectQuery = "Select " + SIZE + " FROM " + GEN_TABLE_NAME + " WHERE " +
                ID + " = 1" ;
        int size = 20;

        db = this.getReadableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if ( cursor.moveToFirst() ) {
            do {
                size = cursor.getInt(cursor.getColumnIndex(SIZE));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return size ;
    }




    /**
     * Reads the word touch setting, which defaults to 1.
     */
    public int getWordTouch() {

        String selectQuery = "Select " + TOUCH + " FROM " + GEN_TABLE_NAME + " WHERE " +
                ID + " = 1" ;
        int touch = 1;

        db = this.getReadableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if ( cursor.moveToFirst() ) {
            do {
                touch = cursor.getInt(cursor.getColumnIndex(TOUCH));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return touch ;
    }


    public void updateSize(int size ) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(SIZE, size ) ;
        db.update(GEN_TABLE_NAME , cv , ID + " = 1", null ) ;
    }



    public void updateTouch(int touch ) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(TOUCH, touch ) ;
        db.update(GEN_TABLE_NAME , cv , ID + " = 1", null ) ;
    }




    /**
     * Defaults to 0 when the settings row is missing, and reads only the first matching row.
     */
    public int  getUI( ) {


        String selectQuery = "Select " + UI + " FROM " + GEN_TABLE_NAME + " WHERE " +
                ID + " = 1" ;
        int ui  = 0 ;

        db = this.getWritableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if ( cursor.moveToFirst() ) {
                ui = cursor.getInt(cursor.getColumnIndex(UI));

        }
        cursor.close();
        return ui ;

    }




    public void updateUI  (int ui) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(UI, ui ) ;
        db.update(GEN_TABLE_NAME , cv , ID + " = 1", null ) ;
    }





    /**
     * Reads the pro column, which is separate from the pronunciation text in pronunce, and
     * defaults to 1 when the settings row is missing.
     */
    public int  getPre( ) {


        String selectQuery = "Select " + PRO + " FROM " + GEN_TABLE_NAME + " WHERE " +
                ID + " = 1" ;
        int pro  = 1 ;

        db = this.getReadableDatabase () ;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if ( cursor.moveToFirst() ) {
            pro = cursor.getInt(cursor.getColumnIndex(PRO));

        }
        cursor.close();
        return pro ;

    }




    public void updatePre  (int pro) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(PRO, pro ) ;
        db.update(GEN_TABLE_NAME , cv , ID + " = 1", null ) ;
    }







    /**
     * Replaces the word and thesaurus text and resets his and fav to 0, so an edited entry drops
     * out of both history and favourites. The id is written back with the same value it is matched
     * on.
     */
    public void updateEdit(int id, String word , String thes ) {

        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(ID, id ) ;
        cv.put(WORD, word ) ;
        cv.put(THES, thes ) ;
        cv.put(HISTORY, 0 ) ;
        cv.put(FAVOURITE, 0 ) ;

        db.update(TABLE_NAME , cv , ID + " = " + id, null ) ;

    }




    /**
     * Stores english as the word and spa as the thesaurus text, then resets the history and
     * favourite flags the same way as the two-argument version.
     */
    public void updateEdit(int id, String english, String french, String spa, String mandarin, String arab ) {


        db = this.getWritableDatabase () ;
        ContentValues cv = new ContentValues () ;
        cv.put(ID, id ) ;
        cv.put(WORD, english ) ;
        cv.put(THES, spa ) ;

        cv.put(HISTORY, 0 ) ;
        cv.put(FAVOURITE, 0 ) ;

        db.update(TABLE_NAME , cv , ID + " = " + id, null ) ;
    }




    /**
     * Deletes the row with this id; deleting an id that does not exist removes nothing.
     */
    public void deleteWord (int id) {

        db = this.getWritableDatabase () ;
        db.delete(TABLE_NAME , ID + " =" + id , null ) ;

    }

    private static final String LANGUAGE_CODE = "languagecode" ;



    /**
     * Runs in two stages: it first makes sure the languagecode column exists, then reads it from
     * the settings row. Rows that were already present receive 'en' through the column default
     * when the column is added.
     */
    public String getLanguageCode() {
        // First try to add the column if it doesn't exist
        db = this.getWritableDatabase();
        // Selecting the column throws when it does not exist; the catch block then adds it as TEXT
        // DEFAULT 'en', and later calls find it already present.
        try {
            // Try to query the column - if it fails, the column doesn't exist
            Cursor testCursor = db.rawQuery("SELECT " + LANGUAGE_CODE + " FROM " + GEN_TABLE_NAME + " LIMIT 1", null);
            if (testCursor != null) {
                testCursor.close();
            }
        } catch (Exception e) {
            // Column doesn't exist, add it
            db.execSQL("ALTER TABLE " + GEN_TABLE_NAME + " ADD COLUMN " + LANGUAGE_CODE + " TEXT DEFAULT 'en'");
        }

        String selectQuery = "SELECT " + LANGUAGE_CODE + " FROM " + GEN_TABLE_NAME + " WHERE id = 1";
        // Kept when the settings row is missing.
        String languageCode = "en"; // default value
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.moveToFirst()) {
            languageCode = cursor.getString(cursor.getColumnIndex(LANGUAGE_CODE));
        }
        if (cursor != null) {
            cursor.close();
        }

        // A stored NULL is also mapped to "en", so callers never receive null.
        return languageCode != null ? languageCode : "en";
    }

    /**
     * Updates only the settings row; it needs the languagecode column to exist already, which
     * getLanguageCode ensures.
     */
    public void updateLanguageCode(String languageCode) {
        db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(LANGUAGE_CODE, languageCode);
        db.update(GEN_TABLE_NAME, cv, "id = 1", null);
    }
}
