/*
 * Builds an ACTION_SEND text intent and hands it to the system, which chooses the receiving app.
 */
package app.card.maker.core.listeners;

import android.content.Intent;
import android.view.View;

import com.obrizo.card.maker.R;
import com.obrizo.card.maker.activity.MainActivity;

/** OnClickListener for MainActivity: shares a text naming this app and its store page. */
public class ShareAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The text/plain type lets any app that takes shared text receive it.
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + "\nmarket://details?id=" + activity.getPackageName());
        // Started directly, without a chooser built here.
        activity.startActivity(share);
    }
}
