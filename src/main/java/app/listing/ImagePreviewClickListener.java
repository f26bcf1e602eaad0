package app.listing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import app.card.maker.common.adapter.TemplateAdapter;

import com.safedk.android.utils.Logger;

import java.io.File;

public class ImagePreviewClickListener implements View.OnClickListener {

    public final TemplateAdapter adapter;
    public final int position;


    public ImagePreviewClickListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemList.get(position) == null) {
            // nothing to open
        } else {
            // getUriForFile throws IllegalArgumentException when the item's path lies outside the
            // directories shared by the provider behind this authority.
            Uri contentUri = FileProvider.getUriForFile(adapter.activity, "com.obrizo.card.maker.fileprovider", new File(adapter.itemList.get(position).path));
            adapter.activity.grantUriPermission(adapter.activity.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent intent = new Intent("android.intent.action.VIEW", contentUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // From API 24, sending a file URI to another app throws for apps that target that
            // level, so the data is set again as a content URI there; older versions get a plain
            // file URI. Either way setDataAndType replaces the data given to the constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                intent.setDataAndType(FileProvider.getUriForFile(
                        adapter.activity,
                        "com.obrizo.card.maker.fileprovider",
                        new File(adapter.itemList.get(position).path)),
                        "image/*");

            } else {
                intent.setDataAndType(Uri.fromFile(new File(adapter.itemList.get(position).path)), "image/*");
            }
            // The read grant travels with the intent so the viewer can open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivitySafely(adapter.activity, intent);
        }


    }

    // Logs the call and skips a null intent before starting the activity
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
