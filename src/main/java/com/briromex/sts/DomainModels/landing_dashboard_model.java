/*
 * An immutable tile whose three values are fixed by the constructor and only read back through the
 * getters.
 */
package com.briromex.sts.DomainModels;

/** A count tile: its image, label and count text. */
public class landing_dashboard_model {
    private final int image;
    private final String label;
    /**
     * Kept as text, so the caller formats the number before building the tile.
     */
    private final String count;

    public landing_dashboard_model(int image, String label, String count) {
        this.image = image;
        this.label = label;
        this.count = count;
    }

    public int getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getCount() {
        return count;
    }
}
