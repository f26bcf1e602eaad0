/*
 * Plain data holder for one saved RIP card; list code fills its public string fields, and nothing
 * here checks them.
 */
package app.model;

/**
 * One saved RIP row of table saverip.
 * An item whose name is null is the list's loading row; selected marks it in selection mode.
 */
public class RipItem {
    public String id;
    public String fromName;
    public String name;
    public String relation;
    public String deathDate;
    public String age;
    public String village;
    public String description;
    public String photoUri;
    public boolean selected;
}
