package c.e.a.image;

/**
 * A tool as its menu shows it: an icon (a drawable id) and a name.
 */
public class ToolRecord {
    public int iconId;
    public String name;

    public ToolRecord(int iconId, String name) {
        this.iconId = iconId;
        this.name = name;
    }
}
