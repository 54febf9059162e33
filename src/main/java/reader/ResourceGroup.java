/*
 * Groups resource entries under an id and a name; pages stays null until assigned.
 */
package reader;

import java.util.ArrayList;

public class ResourceGroup {
    public String id;

    public String name;

    public ArrayList<ResourceEntry> pages;

}
