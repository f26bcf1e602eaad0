package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

import java.io.File;

/**
 * Deletes the flower file again when its download fails; the activity argument is not kept.
 */
public class TDesignListCallback implements e.d.b_2 {
    public final File file;

    public TDesignListCallback(TDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void a() {

    }

    @Override
    public void b(e.d.a result) {
        file.delete();
    }
}
