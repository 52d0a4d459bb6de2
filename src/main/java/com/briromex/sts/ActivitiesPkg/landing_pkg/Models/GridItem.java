package com.briromex.sts.ActivitiesPkg.landing_pkg.Models;

/**
 * One module of the P101 home grid: the server's MENU_ID and MENU_NAME, the module's image and
 * whether it needs the network (NET_REQUIRED "Y").
 */
public class GridItem {
    private final String id;
    private final String name;
    private final int image;
    private final String net_status;

    public GridItem(String id, String name, int image, String net_status) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.net_status = net_status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String getNet_status() {
        return net_status;
    }
}
