package e.app.card.maker.listeners;

import com.obrizo.card.maker.activity.RDesignList_Activity;

import java.io.File;

// Download callbacks for the border files of RDesignList_Activity — a failure deletes the file again.
public class RDesignListBorderCallback implements e.d.b_2 {
    public final File file;

    /**
     * The activity is not stored; file is the border file being downloaded.
     */
    public RDesignListBorderCallback(RDesignList_Activity activity, File file) {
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
