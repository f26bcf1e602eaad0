package app.listeners;

import com.obrizo.card.maker.activity.SDesignList_Activity;

import java.io.File;

// Callbacks for SDesignList_Activity — a failed diya download deletes its file again.
public class SDesignListTaskCallback implements e.d.b_2 {
    public final File file;

    /**
     * The activity is not stored; file is the diya file being downloaded.
     */
    public SDesignListTaskCallback(SDesignList_Activity activity, File file) {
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
