/*
 * Static helpers with no fields, so calls need no particular order: they read text and lengths
 * from text views and join strings, either by concatenation or on a StringBuilder. They also write
 * one string preference and tint image views in the three design activities from a color resource.
 * One method turns a time span into milliseconds before passing it on. Two append helpers take the
 * cache file from the MyApp singleton and insert its absolute path.
 */
package app.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.sdk.c.b;
import com.obrizo.card.maker.MyApp;
import com.obrizo.card.maker.activity.RipDesignActivity;
import com.obrizo.card.maker.activity.SquatDesignActivity;
import com.obrizo.card.maker.activity.TributeDesignActivity;

import app.card.maker.storage.AppPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class TextHelper {
    /**
     * Characters up to and including space at both ends are dropped by trim, so a view showing "
     * Ann " returns "Ann".
     */
    public static String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Compares the raw, untrimmed text case-sensitively; a null str gives false because
     * String.equals returns false for null.
     */
    public static boolean textEquals(TextView textView, String str) {
        return textView.getText().toString().equals(str);
    }

    /**
     * Same comparison after trim, so a view showing " yes " matches "yes".
     */
    public static boolean trimmedTextEquals(TextView textView, String str) {
        return textView.getText().toString().trim().equals(str);
    }

    public static int editTextLength(EditText editText) {
        return editText.getText().toString().length();
    }

    /**
     * Counts only what is left after trim, so a field holding nothing but spaces gives 0.
     */
    public static int trimmedEditTextLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    public static int autoCompleteTextLength(AutoCompleteTextView autoCompleteTextView) {
        return autoCompleteTextView.getText().toString().length();
    }

    /**
     * Subtracts v1 from v0, scales the difference by v2, then adds v3; for example (5 - 1) * 2 + 3
     * gives 11.
     */
    public static float lerpScaled(float v0, float v1, float v2, float v3) {
        return (v0 - v1) * v2 + v3;
    }

    /**
     * capacity is only the builder's initial size and is never appended.
     */
    public static String concatThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity)
                .append(first)
                .append(second)
                .append(third)
                .toString();
    }

    /**
     * String concatenation turns a null argument into the text "null", so concatTwo(null, "x")
     * returns "nullx"; the other concat helpers below behave the same way.
     */
    public static String concatTwo(String first, String second) {
        return "" + first + second;
    }

    public static String concatIntBetween(String first, int value, String second) {
        return "" + first + value + second;
    }

    public static String concatWithInt(String first, int value) {
        return "" + first + value;
    }

    public static String concatWithLong(String prefix, long value) {
        return "" + prefix + value;
    }

    /**
     * The fragment is rendered through its toString().
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return "" + prefix + fragment + suffix;
    }

    public static String concatWithUri(String prefix, Uri uri) {
        return "" + prefix + uri;
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return "" + first + second + third;
    }

    /**
     * Returns the builder unfinished so the caller can keep appending before calling toString.
     */
    public static StringBuilder newBuilderWithIntAndString(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static StringBuilder newBuilderWithTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * Mutates the caller's builder and returns its whole content, including anything it held
     * before this call.
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int i, String str) {
        return stringBuilder.append(i).append(str).toString();
    }

    public static String appendAppPath(StringBuilder stringBuilder, String str) {
        // The cache path is written first with no separator added, so str is joined directly onto
        // the path's last character.
        stringBuilder.append(MyApp.getInstance().getCacheFile().getAbsolutePath());
        return stringBuilder.append(str).toString();
    }

    public static String appendTwoStrings(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        return stringBuilder.append(str2).toString();
    }

    /**
     * Mutates the passed builder and returns its full text; the view, adapter, layout manager and
     * context are each rendered through toString.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
        // Same text as RecyclerView's package-private exceptionLabel().
        stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter()
                + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return stringBuilder.toString();
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting a failure.
        edit.apply();
    }

    public static void applyRipColorFilter(RipDesignActivity ripDesignActivity, int i, ImageView imageView) {
        // i is a color resource id resolved through the activity's resources; the resulting color
        // replaces any earlier filter on the view.
        imageView.setColorFilter(ripDesignActivity.getResources().getColor(i));
    }

    public static void applySquatColorFilter(SquatDesignActivity squatDesignActivity, int i, ImageView imageView) {
        imageView.setColorFilter(squatDesignActivity.getResources().getColor(i));
    }

    public static void applyTributeColorFilter(TributeDesignActivity tributeDesignActivity, int i, ImageView imageView) {
        imageView.setColorFilter(tributeDesignActivity.getResources().getColor(i));
    }

    public static void setTextFromIntent(AppPreferences preferences, Intent intent, String title, TextView titleText) {
        // The view shows the extra stored under the key title; when the intent lacks that extra,
        // getStringExtra returns null and the view shows empty text.
        titleText.setText(intent.getStringExtra(title));
    }

    public static void loadImageFile(File file, ImageView imageView) {
        // The absolute path is parsed as a URI string with no scheme added, and setImageURI loads
        // the view from it.
        imageView.setImageURI(Uri.parse(file.getAbsolutePath()));
    }

    public static void buildFragmentLabel(String prefix, Fragment fragment) {
        String label = "" + prefix + fragment;
    }

    public static b createTimedItem(TimeUnit timeUnit, long duration, String name) {
        // Converts the span to milliseconds first; for example 2 SECONDS becomes 2000, and
        // toMillis saturates at Long.MAX_VALUE instead of overflowing.
        long millis = timeUnit.toMillis(duration);
        return b.a(
                name,
                Long.valueOf(millis));
    }

    public static int lengthPlusInt(String str,int i) {
        // String.valueOf renders a null str as "null", so lengthPlusInt(null, 1) returns 5 instead
        // of throwing.
        return String.valueOf(str).length() + i;
    }

    public static void appendIntAndTwo(StringBuilder stringBuilder, int i, String str, String str2) {
        // Appends in place and returns nothing; the caller reads the builder afterwards.
        stringBuilder.append(i).append(str).append(str2);
    }

    public static void appendAppPathAndString(StringBuilder stringBuilder, String str) {
        stringBuilder.append(MyApp.getInstance().getCacheFile().getAbsolutePath());
        stringBuilder.append(str);
    }

    /**
     * The char is appended as one character, not as its numeric code, so ("a", '-', "b") adds
     * "a-b".
     */
    public static void appendWithChar(StringBuilder stringBuilder, String str, char c, String str2) {
        stringBuilder.append(str)
                .append(c)
                .append(str2);
    }

}
