package c.e.a.image;

/**
 * Pairs an integer id with a file name.
 */
public class ToolRecord {
    public int id;
    public String fileName;

    public ToolRecord(int id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }
}
