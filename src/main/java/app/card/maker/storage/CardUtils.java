/*
 * Static helpers around exported cards. saveBitmap writes a bitmap as a JPEG into the DCIM card
 * folder, registers it with the media store and records its path through CardDatabase.saveImage.
 * shareFile sends such a file to other apps through a FileProvider URI and startActivitySafely.
 * The remaining helpers change the resources locale, add a weekday to a dd-MM-yyyy date in the
 * language stored in preferences, check for Wi-Fi or mobile connectivity and show toasts. The
 * static database field is reassigned on each save and closed right after use.
 */
package app.card.maker.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;
import com.obrizo.card.maker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CardUtils {

    /**
     * Built once at class load from the public DCIM folder; File drops the trailing slash when it
     * is used.
     */
    public static String photoDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/SharadhanjaliCardMaker/";


    public static CardDatabase database;

    /**
     * Replaces the locale on the app resources' configuration so later string lookups use
     * languageCode; layout direction can only be set from API 17. Views already inflated keep
     * their old text.
     */
    public static void setLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, dm);
    }


    public static String formatDate(String dateText, Context context) {

        // The language code comes from preferences and, paired with country "in", decides the
        // weekday name's language.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ShradhanjliApp", Context.MODE_PRIVATE);
        String language = sharedPreferences.getString("CLanguage", "");
        Locale indianlocale = new Locale(language, "in");
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", indianlocale);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy, EEEE", indianlocale);
        try {
            Calendar calendar = Calendar.getInstance();
            // Input must be dd-MM-yyyy. On success the result repeats the date and appends a comma
            // and the full weekday name; unparseable text comes back unchanged.
            Date date = sdf.parse(dateText);
            dateText = sdf2.format(date);
        } catch (ParseException | java.text.ParseException e) {
            e.printStackTrace();
        }

        return  dateText;
    }

    public static File saveBitmap(Bitmap bitmap, Context context) {
        PathResolver pt = new PathResolver(context);

        Uri newImageUri = null;
        File mediaFile = null;

        OutputStream fos = null;
        try {
            File imagesDir = new File(photoDirectory, "");

            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }

            // API 29 and later write through MediaStore into a relative path; older versions write
            // the file directly.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "card_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // RELATIVE_PATH is built from the last two path segments. With photoDirectory
                // ending in DCIM/SharadhanjaliCardMaker, the parent's name is DCIM and the
                // folder's name is SharadhanjaliCardMaker, giving DCIM/SharadhanjaliCardMaker.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, new File(imagesDir.getParent()).getName() + "/" + imagesDir.getName());

                newImageUri = context.getContentResolver().
                        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                fos = context.getContentResolver().openOutputStream(newImageUri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(newImageUri);
                context.sendBroadcast(mediaScanIntent);

                // The content URI goes through PathResolver to obtain a file path, which is what
                // both branches record in Saveimage.
                String path = pt.getPath(newImageUri);
                File f = new File(path);
                mediaFile = f;

                database = new CardDatabase(context);
                database.saveImage(mediaFile.getAbsolutePath());
                database.close();

            } else {
                // The millisecond timestamp in the name keeps successive exports from overwriting
                // each other; JPEG quality is 100.
                mediaFile = new File(imagesDir, "card_" + System.currentTimeMillis() + ".jpg");
                mediaFile.createNewFile();
                fos = new FileOutputStream(mediaFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);


                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(mediaFile);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);

                database = new CardDatabase(context);
                database.saveImage(mediaFile.getAbsolutePath());
                database.close();
            }

            // Reached only when no exception was thrown, so the success toast follows a completed
            // write and database record.
            Toast.makeText(context, "" + context.getString(R.string.successfully), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // A failure is only printed. The caller still receives mediaFile, which is null if the
            // failure came before it was assigned.
            e.printStackTrace();
        } finally {
            // The stream is closed here on both paths, because compress does not close it.
            try {
                if (null != fos) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return mediaFile;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Only a connected Wi-Fi or mobile network counts; other transport types, such as
        // Ethernet, return false.
        return networkInfo != null && networkInfo.isConnected()
                && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                && networkInfo.isConnected();
    }

    public static void shareFile(Context context, File file) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The authority must equal the FileProvider authority declared in the manifest, and the
        // file must lie under one of that provider's configured paths; otherwise getUriForFile
        // throws IllegalArgumentException.
        Uri fileUri = FileProvider.getUriForFile(context, "com.obrizo.card.maker.fileprovider", file);

        context.grantUriPermission(context.getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        String imageTextRes = context.getResources().getString(R.string.card_text);

        // The share carries the image as EXTRA_STREAM, with the R.string.card_text caption as
        // EXTRA_TEXT.
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, imageTextRes);
        shareIntent.setType("image/*");
        startActivitySafely(context, shareIntent);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // Logs a fixed debug line, then ignores a null intent. A non-null intent is started
        // directly on context, which from a non-activity context needs FLAG_ACTIVITY_NEW_TASK set
        // by the caller.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
