/*
 * Plain data holder for one saved tribute card, with funeral date and time fields; list code fills
 * its public fields directly, and nothing here checks them.
 */
package app.model;

/**
 * One saved tribute row of table Savedetail.
 * An item whose name is null is the list's loading row; selected marks it in selection mode.
 */
public class TributeItem {
    public String id;
    public String fromName;
    public String name;
    public String relation;
    public String deathDate;
    public String age;
    public String village;
    public String funeralDate;
    public String funeralTime;
    public String address;
    public String description;
    public String addLiList;
    public String addLiListMobile;
    public String photoUri;
    public boolean selected;
}
