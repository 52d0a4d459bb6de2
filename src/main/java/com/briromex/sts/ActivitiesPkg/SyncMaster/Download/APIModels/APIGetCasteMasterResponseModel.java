/*
 * Serializable response holder carrying a list of caste entries in allCasteList.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.AllCastePkg.AllCasteList;

import java.io.Serializable;
import java.util.List;

public class APIGetCasteMasterResponseModel implements Serializable {
    public List<AllCasteList> allCasteList;
}
