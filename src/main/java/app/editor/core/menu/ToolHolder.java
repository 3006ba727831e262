package app.editor.core.menu;

/**
 * Holds the tool in use while an editor session runs (the hair editor's colour filter); the
 * session clears it when it ends.
 */
public class ToolHolder {
    public Object selectedTool;
}
