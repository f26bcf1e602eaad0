/*
 * Queries the content resolver for a single column of the Uri's row and returns that string.
 */
package app.card.maker.storage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a MediaStore content Uri back into the file path stored in its _data column.
 */
public class PathResolver {
    private final Context context;

    public PathResolver(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the Uri has no row.
     */
    public String getPath(Uri uri) {
        // Only the _data column is asked for, as the result needs nothing else.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // The query returns null when it cannot be run, for example when no provider handles the
        // Uri.
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null. If the column is missing, getColumnIndexOrThrow throws
            // IllegalArgumentException. A row with a null value returns null too.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
        } finally {
            // In finally, so the cursor is closed after a return and after an exception alike.
            cursor.close();
        }
    }
}
