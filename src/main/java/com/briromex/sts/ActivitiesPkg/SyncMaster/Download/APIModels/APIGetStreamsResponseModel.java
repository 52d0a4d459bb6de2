/*
 * Serializable response holder carrying a list of stream entries in its streams field.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import com.briromex.sts.DomainModels.GetAllMasterPkg.Stream;

import java.io.Serializable;
import java.util.List;

public class APIGetStreamsResponseModel implements Serializable {
    public List<Stream> streams;
}
