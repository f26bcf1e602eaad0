package app.listeners;

import com.obrizo.card.maker.activity.TDesignList_Activity;

import java.io.File;

// Callbacks for TDesignList_Activity — a failed mala download deletes its file again.
public class TDesignListTaskCallback implements e.d.b_2 {
    public final File file;

    /**
     * The activity is not stored; file is the mala file being downloaded.
     */
    public TDesignListTaskCallback(TDesignList_Activity activity, File file) {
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
