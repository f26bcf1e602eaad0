package app.listeners;

import e.d.d_2;
import e.d.g_2;
import com.obrizo.card.maker.activity.SDesignList_Activity;

public class SDesignListCallback3 implements d_2 {

    public SDesignListCallback3(SDesignList_Activity activity){ }

    @Override
    public void a(g_2 result) { }

}
