/*
 * Plain data holder for one saved panidhol card, with public string fields that list code fills
 * from a database row; it has no logic, defaults or validation.
 */
package app.model;

/**
 * One saved panidhol row of table savepanidhol.
 * An item whose name is null is the list's loading row; selected marks it in selection mode.
 */
public class PanidholItem {
    public String id;
    public String fromName;
    public String name;
    public String deathDate;
    public String age;
    public String relation;
    public String village;
    public String startTime;
    public String endTime;
    public String panidholDate;
    public String address;
    public String description;
    public String addLiList;
    public String addLiListMobile;
    public String photoUri;
    public boolean selected;
}
