/*
 * Callback that receives a tapped grid item's identifier and net status string.
 */
package com.briromex.sts.ActivitiesPkg.landing_pkg;

public interface ItemOnClick {
    void ItemOnClick(String name,String net_status);
}
