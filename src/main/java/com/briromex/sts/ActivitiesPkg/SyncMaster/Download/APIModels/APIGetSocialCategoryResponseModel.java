/*
 * Serializable response holder carrying a list of social category entries in socialCategory.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.SocialCategory;

import java.io.Serializable;
import java.util.List;

public class APIGetSocialCategoryResponseModel implements Serializable {
    public List<SocialCategory> socialCategory;
}
