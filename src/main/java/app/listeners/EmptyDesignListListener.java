package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import e.d.a;
import e.d.b_2;

import java.io.File;

/**
 * Implements b_2; a failed flower download deletes its file again. The activity argument is not
 * kept.
 */
public class EmptyDesignListListener implements b_2 {
    public final File file;

    public EmptyDesignListListener(SDesignList_Activity activity, File file) {
        this.file = file;
    }

    @Override
    public void b(a data) {
        file.delete();
    }

    @Override
    public void a() {}
}
