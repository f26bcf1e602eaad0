/*
 * Plain data holder for one saved besnu card, under the class name SquatItem, with time, besnu
 * date and rbTelephone fields; list code fills and reads its public fields directly.
 */
package app.model;

/**
 * One saved besnu row of table savebesnu.
 * An item whose name is null is the list's loading row; selected marks it in selection mode.
 */
public class SquatItem {
    public String id;
    public String fromName;
    public String name;
    public String deathDate;
    public String age;
    public String village;
    public String relation;
    public String startTime;
    public String endTime;
    public String besnuDate;
    public String rbTelephone;
    public String address;
    public String description;
    public String addLiList;
    public String addLiListMobile;
    public String photoUri;
    public boolean selected;
}
