/*
 * Keeps the app's saved card data in a local SQLite file through SQLiteOpenHelper. It uses four
 * record tables (Savedetail, savebesnu, savepanidhol, saverip) plus Saveimage, which holds paths
 * of exported images. Column names live in public instance fields shared by the CREATE statements,
 * the upgrade steps and the page readers, while other columns are spelled literally in the SQL
 * text, so a field's value must match its literal. Each list reader returns twelve rows newest
 * first, starting at an offset, and closes the database before returning. onUpgrade patches older
 * schemas column by column and then creates any record table still missing.
 */
package app.card.maker.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.model.PanidholItem;
import app.model.RipItem;
import app.model.SquatItem;
import app.model.TributeItem;
import app.util.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class CardDatabase extends SQLiteOpenHelper {
    /**
     * Shared primary-key name used by every list reader and by deleteUser; each table declares it
     * as an AUTOINCREMENT integer, but the readers fetch it as a string.
     */
    public String ID_COLUMN = "id";
    public String FROM_NAME = "from_name";

    /**
     * Savedetail column names. The CREATE statement spells name, death_date, age, village,
     * relation, funeral_time, funeral_date and address literally, so these values must stay equal
     * to those literals for getTributeList to find them.
     */
    public String nameColumn = "name";

    public String deathDateColumn = "death_date";
    public String ageColumn = "age";
    public String villageColumn = "village";

    public String relationColumn = "relation";

    public String funeralTimeColumn = "funeral_time";
    public String funeralDateColumn = "funeral_date";
    public String addressColumn = "address";

    public String DESCRIPTION = "description";

    public String ADD_LI_LIST = "add_li_list";
    public String ADD_LI_LIST_MOBILE = "add_li_list_mobile";

    /**
     * Uses an s_ prefix; the besnu and panidhol tables use b_ and p_ for their photo columns.
     */
    public String photoUriColumn = "s_photouri";
    //-----------Besnu----------------------------------------
    public String BESNU_FROM_NAME = "besnu_from_name";
    /**
     * savebesnu column names. Only the from-name, telephone, description and the two list fields
     * are interpolated into its CREATE statement; the rest must match the literals there.
     */
    public String BESNU_NAME_COLUMN = "besnu_name";
    public String BESNU_DEATH_DATE_COLUMN = "besnu_death_date";
    public String BESNU_AGE_COLUMN = "besnu_age";
    public String BESNU_VILLAGE_COLUMN = "besnu_village";
    public String BESNU_RELATION_COLUMN = "besnu_relation";
    public String BESNU_START_TIME_COLUMN = "besnu_start_time";
    public String BESNU_END_TIME_COLUMN = "besnu_end_time";
    public String BESNU_BESNU_DATE_COLUMN = "besnu_besnu_date";
    public String BESNU_TELEPHONE = "besnu_rb_telephone";
    public String BESNU_ADDRESS_COLUMN = "besnu_address";
    public String BESNU_DESCRIPTION = "besnu_description";
    public String BESNU_ADD_LI_LIST = "besnu_add_li_list";
    public String BESNU_ADD_LI_LIST_MOBILE = "besnu_add_li_list_mobile";
    public String BESNU_PHOTOURI_COLUMN = "b_photouri";

    //-----------Panidhol----------------------------------------
    public String PANIDHOL_FROM_NAME = "panidhol_from_name";
    /**
     * savepanidhol column names. Only the from-name, description and add-list fields are
     * interpolated into its CREATE statement; the rest, including the mobile list column, must
     * match the literals there.
     */
    public String panidholNameColumn = "panidhol_name";
    public String panidholDeathDateColumn = "panidhol_death_date";
    public String panidholAgeColumn = "panidhol_age";
    public String panidholRelationColumn = "panidhol_relation";
    public String panidholVillageColumn = "panidhol_village";
    public String panidholStartTimeColumn = "panidhol_start_time";
    public String panidholEndTimeColumn = "panidhol_end_time";
    public String panidholDateColumn = "panidhol_date";
    public String panidholAddressColumn = "panidhol_address";
    public String PANIDHOL_DESCRIPTION = "panidhol_description";
    public String PANIDHOL_ADD_LI_LIST = "panidhol_add_li_list";
    public String panidholAddLiListMobileColumn = "panidhol_add_li_list_mobile";
    public String PHOTOURI_PANIDHOL = "p_photouri";

    //-----------RIP----------------------------------------
    public String Rip_FROM_NAME = "rip_from_name";
    /**
     * Every saverip column comes from these fields through createSaveRipTable, so changing a value
     * changes the schema only of tables created afterwards; an existing table keeps the old name.
     */
    public String RIP_NAME = "rip_name";
    public String Rip_DEATH_DATE = "rip_death_date";
    public String Rip_AGE = "rip_age";
    public String Rip_RELATION = "rip_relation";
    public String Rip_VILLAGE = "rip_village";
    public String Rip_DESCRIPTION = "rip_description";
    /**
     * Same value as PHOTOURI_PANIDHOL; the two live in different tables, so the shared name does
     * not collide.
     */
    public String PHOTOURI_Rip = "p_photouri";

    /**
     * Used by saveImage to show its failure toast.
     */
    public Context context;

    public CardDatabase(@Nullable Context context) {
        // Opens Test.db at schema version 10. SQLiteOpenHelper calls onCreate when the file is new
        // and onUpgrade when the stored version is lower, so any schema change needs this number
        // raised and a matching onUpgrade step.
        super(context, "Test.db", null, 10);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Saveimage stores one exported image path per row, filled by saveImage.
        db.execSQL("CREATE TABLE IF NOT EXISTS Saveimage(id INTEGER PRIMARY KEY AUTOINCREMENT,image text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Savedetail(id INTEGER PRIMARY KEY AUTOINCREMENT," + FROM_NAME + " text,name text,relation text, death_date text,age text, village  text,funeral_date text,funeral_time text, relative_name text,mobile text,mobile_optional text,address text," + DESCRIPTION + " text," + ADD_LI_LIST + " text," + ADD_LI_LIST_MOBILE + " text, s_photouri text    )");
        db.execSQL("CREATE TABLE IF NOT EXISTS savebesnu(id INTEGER PRIMARY KEY AUTOINCREMENT," + BESNU_FROM_NAME + " text,besnu_name text,besnu_death_date text, besnu_age text, besnu_village text,besnu_relation text ,besnu_start_time text,besnu_end_time text, besnu_besnu_date text,besnu_relative_name text,besnu_mobile text,besnu_mobile_optional text," + BESNU_TELEPHONE + " text,besnu_address text," + BESNU_DESCRIPTION + " text, " + BESNU_ADD_LI_LIST + " text  , " + BESNU_ADD_LI_LIST_MOBILE + " text,b_photouri text )");
        db.execSQL("CREATE TABLE IF NOT EXISTS savepanidhol(id INTEGER PRIMARY KEY AUTOINCREMENT," +PANIDHOL_FROM_NAME +" text, panidhol_name text,panidhol_death_date text, panidhol_age text,panidhol_relation text ,panidhol_village text,panidhol_start_time text,panidhol_end_time text,panidhol_date text,panidhol_relative_name text,panidhol_mobile text,panidhol_mobile_optional text,panidhol_address text," + PANIDHOL_DESCRIPTION + " text, " + PANIDHOL_ADD_LI_LIST + " text  ,panidhol_add_li_list_mobile text,p_photouri text  )");
        // saverip is built by its own method so that onUpgrade can reuse it when the table is
        // missing.
        createSaveRipTable(db);
    }

    /**
     * Builds the saverip CREATE statement from the Rip_ fields; IF NOT EXISTS makes a repeated
     * call a no-op.
     */
    public final void createSaveRipTable(SQLiteDatabase db) {
        String query = TextHelper.newBuilderWith("CREATE TABLE IF NOT EXISTS saverip (id INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(Rip_FROM_NAME).append(" text, ")
                .append(RIP_NAME).append(" text, ")
                .append(Rip_RELATION).append(" text, ")
                .append(Rip_DEATH_DATE).append(" text, ")
                .append(Rip_AGE).append(" text, ")
                .append(Rip_VILLAGE).append("  text, ")
                .append(Rip_DESCRIPTION).append("  text, ")
                .append(PHOTOURI_Rip).append(" text )").toString();
        db.execSQL(query);
    }

    /**
     * Appends one row to Saveimage and leaves the database open, so callers close the helper
     * themselves, as saveBitmap does.
     */
    public void saveImage(String imagePath) {

        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("image", imagePath);
        long rowId = db.insert("Saveimage", null, cv);
        // insert signals failure by returning -1, which is shown as a short error toast instead of
        // an exception.
        if (rowId == -1) {
            Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * One page of 12 saved tributes, newest first; offset is the number of rows already shown.
     */
    public ArrayList<TributeItem> getTributeList(int offset) {
        ArrayList<TributeItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // LIMIT 12 OFFSET ? pages by descending id: offset 0 gives the twelve newest rows and
        // offset 12 the next twelve. Rows inserted or deleted between calls shift later pages.
        Cursor cursor = db.rawQuery("SELECT * FROM Savedetail ORDER BY id DESC LIMIT 12 OFFSET ?", new String[]{String.valueOf(offset)});
        // An empty table or an offset past the end leaves the loop unentered and returns an empty
        // list.
        while (cursor.moveToNext()) {
            TributeItem item = new TributeItem();
            // Each field is fetched by column name through text, so a column missing from the
            // table throws instead of reading the wrong index.
            item.id = text(cursor, ID_COLUMN);
            item.fromName = text(cursor, FROM_NAME);
            item.name = text(cursor, nameColumn);
            item.relation = text(cursor, relationColumn);
            item.deathDate = text(cursor, deathDateColumn);
            item.age = text(cursor, ageColumn);
            item.village = text(cursor, villageColumn);
            item.funeralDate = text(cursor, funeralDateColumn);
            item.funeralTime = text(cursor, funeralTimeColumn);
            item.address = text(cursor, addressColumn);
            item.description = text(cursor, DESCRIPTION);
            item.addLiList = text(cursor, ADD_LI_LIST);
            item.addLiListMobile = text(cursor, ADD_LI_LIST_MOBILE);
            item.photoUri = text(cursor, photoUriColumn);
            list.add(item);
        }
        cursor.close();
        // Closing here means each page call reopens the database through the helper.
        db.close();
        return list;
    }

    /**
     * One page of 12 saved besnu entries, newest first.
     */
    public ArrayList<SquatItem> getBesnuList(int offset) {
        ArrayList<SquatItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM savebesnu ORDER BY id DESC LIMIT 12 OFFSET ?", new String[]{String.valueOf(offset)});
        while (cursor.moveToNext()) {
            SquatItem item = new SquatItem();
            item.id = text(cursor, ID_COLUMN);
            item.fromName = text(cursor, BESNU_FROM_NAME);
            item.name = text(cursor, BESNU_NAME_COLUMN);
            item.deathDate = text(cursor, BESNU_DEATH_DATE_COLUMN);
            item.age = text(cursor, BESNU_AGE_COLUMN);
            item.village = text(cursor, BESNU_VILLAGE_COLUMN);
            item.relation = text(cursor, BESNU_RELATION_COLUMN);
            item.startTime = text(cursor, BESNU_START_TIME_COLUMN);
            item.endTime = text(cursor, BESNU_END_TIME_COLUMN);
            item.besnuDate = text(cursor, BESNU_BESNU_DATE_COLUMN);
            item.rbTelephone = text(cursor, BESNU_TELEPHONE);
            item.address = text(cursor, BESNU_ADDRESS_COLUMN);
            item.description = text(cursor, BESNU_DESCRIPTION);
            item.addLiList = text(cursor, BESNU_ADD_LI_LIST);
            item.addLiListMobile = text(cursor, BESNU_ADD_LI_LIST_MOBILE);
            item.photoUri = text(cursor, BESNU_PHOTOURI_COLUMN);
            list.add(item);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * One page of 12 saved panidhol entries, newest first.
     */
    public List<PanidholItem> getPanhidholTemplate(int offset) {
        List<PanidholItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM savepanidhol ORDER BY id DESC LIMIT 12 OFFSET ?", new String[]{String.valueOf(offset)});
        while (cursor.moveToNext()) {
            PanidholItem item = new PanidholItem();
            item.id = text(cursor, ID_COLUMN);
            item.fromName = text(cursor, PANIDHOL_FROM_NAME);
            item.name = text(cursor, panidholNameColumn);
            item.deathDate = text(cursor, panidholDeathDateColumn);
            item.age = text(cursor, panidholAgeColumn);
            item.relation = text(cursor, panidholRelationColumn);
            item.village = text(cursor, panidholVillageColumn);
            item.startTime = text(cursor, panidholStartTimeColumn);
            item.endTime = text(cursor, panidholEndTimeColumn);
            item.panidholDate = text(cursor, panidholDateColumn);
            item.address = text(cursor, panidholAddressColumn);
            item.description = text(cursor, PANIDHOL_DESCRIPTION);
            item.addLiList = text(cursor, PANIDHOL_ADD_LI_LIST);
            item.addLiListMobile = text(cursor, panidholAddLiListMobileColumn);
            item.photoUri = text(cursor, PHOTOURI_PANIDHOL);
            list.add(item);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * One page of 12 saved RIP entries, newest first.
     */
    public static List<RipItem> getRipListItems(CardDatabase helper, int offset) {
        // Static, unlike the other readers, so column names are read off the helper passed in;
        // that helper's database is closed on return.
        List<RipItem> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM saverip ORDER BY id DESC LIMIT 12 OFFSET ?", new String[]{String.valueOf(offset)});
        while (cursor.moveToNext()) {
            RipItem item = new RipItem();
            item.id = text(cursor, helper.ID_COLUMN);
            item.fromName = text(cursor, helper.Rip_FROM_NAME);
            item.name = text(cursor, helper.RIP_NAME);
            item.relation = text(cursor, helper.Rip_RELATION);
            item.deathDate = text(cursor, helper.Rip_DEATH_DATE);
            item.age = text(cursor, helper.Rip_AGE);
            item.village = text(cursor, helper.Rip_VILLAGE);
            item.description = text(cursor, helper.Rip_DESCRIPTION);
            item.photoUri = text(cursor, helper.PHOTOURI_Rip);
            list.add(item);
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Deletes the besnu entry with this id.
     */
    public void deleteUser(String id) {
        // Deletes at most one row, since id is the primary key; the id is bound as an argument, an
        // unknown id deletes nothing, and the returned count is dropped.
        getWritableDatabase().delete("savebesnu", ID_COLUMN + " = ?", new String[]{id});
    }

    /**
     * Looks up the column index by name, which throws IllegalArgumentException if the column is
     * absent, and returns the value as a String, which is null for SQL NULL.
     */
    private static String text(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The blocks are not chained version by version; each tests oldVersion on its own, then
        // the tail creates any missing table. Upgrading from 3 runs this block and the description
        // block, from 6 runs the from-name probe and the description block, and from 8 runs only
        // the description block and the tail.
        if (oldVersion < 5) {
            // An existing pre-5 table only gains the from-name column, issued without a probe, so
            // the column is expected to be absent; a missing table is created whole with the
            // current full schema.
            if (tableExists(db, "Savedetail")) {
                db.execSQL(TextHelper.newBuilderWith(" ALTER TABLE Savedetail ADD COLUMN ").append(FROM_NAME).append(" text ").toString());
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS Savedetail(id INTEGER PRIMARY KEY AUTOINCREMENT," + FROM_NAME + " text,name text,relation text, death_date text,age text, village  text,funeral_date text,funeral_time text, relative_name text,mobile text,mobile_optional text,address text," + DESCRIPTION + " text," + ADD_LI_LIST + " text," + ADD_LI_LIST_MOBILE + " text, s_photouri text    )");
            }

            if (tableExists(db, "savebesnu")) {
                db.execSQL(TextHelper.newBuilderWith(" ALTER TABLE savebesnu ADD COLUMN ").append(BESNU_FROM_NAME).append(" text ").toString());
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS savebesnu(id INTEGER PRIMARY KEY AUTOINCREMENT," + BESNU_FROM_NAME + " text,besnu_name text,besnu_death_date text, besnu_age text, besnu_village text,besnu_relation text ,besnu_start_time text,besnu_end_time text, besnu_besnu_date text,besnu_relative_name text,besnu_mobile text,besnu_mobile_optional text," + BESNU_TELEPHONE + " text,besnu_address text," + BESNU_DESCRIPTION + " text, " + BESNU_ADD_LI_LIST + " text  , " + BESNU_ADD_LI_LIST_MOBILE + " text,b_photouri text )");
            }

            if (tableExists(db, "savepanidhol")) {
                db.execSQL(TextHelper.newBuilderWith(" ALTER TABLE savepanidhol ADD COLUMN ").append(PANIDHOL_FROM_NAME).append(" text ").toString());
            } else {
                db.execSQL("CREATE TABLE IF NOT EXISTS savepanidhol(id INTEGER PRIMARY KEY AUTOINCREMENT," + PANIDHOL_FROM_NAME + " text, panidhol_name text,panidhol_death_date text, panidhol_age text,panidhol_relation text ,panidhol_village text,panidhol_start_time text,panidhol_end_time text,panidhol_date text,panidhol_relative_name text,panidhol_mobile text,panidhol_mobile_optional text,panidhol_address text," + PANIDHOL_DESCRIPTION + " text, " + PANIDHOL_ADD_LI_LIST + " text  ,panidhol_add_li_list_mobile text,p_photouri text  )");
            }
        }

        if (oldVersion == 6) {

            // getColumnIndex returns -1 for a name the cursor lacks, so a SELECT * cursor serves
            // as a schema probe without reading any rows.
            Cursor res1 = db.rawQuery("SELECT * FROM savebesnu", null);
            boolean isN = res1.getColumnIndex(BESNU_FROM_NAME) < 0;
            res1.close();
            if (isN) {
                db.execSQL(TextHelper.newBuilderWith(" ALTER TABLE savebesnu ADD COLUMN ").append(BESNU_FROM_NAME).append(" text ").toString());
            }

            res1 = db.rawQuery("SELECT * FROM savepanidhol", null);
            isN = res1.getColumnIndex(PANIDHOL_FROM_NAME) < 0;
            res1.close();
            if (isN) {
                db.execSQL(TextHelper.newBuilderWith(" ALTER TABLE savepanidhol ADD COLUMN ").append(PANIDHOL_FROM_NAME).append(" text ").toString());
            }
        }


        // Adds the three description columns only where the probe finds them absent, since SQLite
        // rejects ADD COLUMN for a name that already exists.
        if (oldVersion < 10) {
                Cursor res2 = db.rawQuery("SELECT * FROM Savedetail", null);
                boolean is = res2.getColumnIndex(DESCRIPTION) < 0;
                res2.close();
                if (is) {
                    db.execSQL(TextHelper.newBuilderWith(" ALTER TABLE Savedetail ADD COLUMN ").append(DESCRIPTION).append(" text ").toString());
                }

                res2 = db.rawQuery("SELECT * FROM savebesnu", null);
                is = res2.getColumnIndex(BESNU_DESCRIPTION) < 0;
                res2.close();
                if (is) {
                    db.execSQL(TextHelper.newBuilderWith(" ALTER TABLE savebesnu ADD COLUMN ").append(BESNU_DESCRIPTION).append(" text ").toString());
                }
                res2 = db.rawQuery("SELECT * FROM savepanidhol", null);
                is = res2.getColumnIndex(PANIDHOL_DESCRIPTION) < 0;
                res2.close();
                if (is) {
                    db.execSQL(TextHelper.newBuilderWith(" ALTER TABLE savepanidhol ADD COLUMN ").append(PANIDHOL_DESCRIPTION).append(" text ").toString());
                }
        }
        // Runs on every upgrade path: any of the four record tables still missing is created with
        // the current full schema.
        if (!tableExists(db, "Savedetail")) {
            db.execSQL("CREATE TABLE IF NOT EXISTS Savedetail(id INTEGER PRIMARY KEY AUTOINCREMENT," + FROM_NAME + " text,name text,relation text, death_date text,age text, village  text,funeral_date text,funeral_time text, relative_name text,mobile text,mobile_optional text,address text," + DESCRIPTION + " text," + ADD_LI_LIST + " text," + ADD_LI_LIST_MOBILE + " text, s_photouri text    )");
        }
        if (!tableExists(db, "savebesnu")) {
            db.execSQL("CREATE TABLE IF NOT EXISTS savebesnu(id INTEGER PRIMARY KEY AUTOINCREMENT," + BESNU_FROM_NAME + " text,besnu_name text,besnu_death_date text, besnu_age text, besnu_village text,besnu_relation text ,besnu_start_time text,besnu_end_time text, besnu_besnu_date text,besnu_relative_name text,besnu_mobile text,besnu_mobile_optional text," + BESNU_TELEPHONE + " text,besnu_address text," + BESNU_DESCRIPTION + " text, " + BESNU_ADD_LI_LIST + " text  , " + BESNU_ADD_LI_LIST_MOBILE + " text,b_photouri text )");
        }
        if (!tableExists(db, "savepanidhol")) {
            db.execSQL("CREATE TABLE IF NOT EXISTS savepanidhol(id INTEGER PRIMARY KEY AUTOINCREMENT," +PANIDHOL_FROM_NAME +" text, panidhol_name text,panidhol_death_date text, panidhol_age text,panidhol_relation text ,panidhol_village text,panidhol_start_time text,panidhol_end_time text,panidhol_date text,panidhol_relative_name text,panidhol_mobile text,panidhol_mobile_optional text,panidhol_address text," + PANIDHOL_DESCRIPTION + " text, " + PANIDHOL_ADD_LI_LIST + " text  ,panidhol_add_li_list_mobile text,p_photouri text  )");
        }
        if (!tableExists(db, "saverip")) {
            createSaveRipTable(db);
        }

    }

    public boolean tableExists(SQLiteDatabase db, String tableName) {
        // sqlite_master has one row per table, index or trigger, each tagged with its table's
        // tbl_name, so a count above zero tells whether the table is present; the cursor is closed
        // on both paths.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }

            cursor.close();
        }
        return false;
    }

}
