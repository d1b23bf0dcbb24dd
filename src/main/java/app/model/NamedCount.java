/*
 * A plain data holder for one grid tile, with getters for its name and icon.
 */
package app.model;

/**
 * One tile of the changer's effect and scene grids: its label, the drawable it shows (iconRes), its
 * kind (0 effect, 1 scene) and whether it starts selected.
 */
public class NamedCount {
    public String name;
    public int iconRes;
    public int kind;
    /**
     * kind and selected have no getters and are read directly as fields.
     */
    public boolean selected;

    public NamedCount(String name, int iconRes, int kind, boolean selected) {
        this.name = name;
        this.iconRes = iconRes;
        this.kind = kind;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
