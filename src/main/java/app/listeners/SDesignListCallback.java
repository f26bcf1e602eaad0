package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import java.io.File;

/**
 * Deletes the border file again when its download fails, so a later load requests it anew; the
 * activity argument is not kept.
 */
public class SDesignListCallback implements e.d.b_2 {
    public final File file;

    public SDesignListCallback(SDesignList_Activity activity, File file) {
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
