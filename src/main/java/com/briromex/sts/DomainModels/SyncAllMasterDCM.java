package com.briromex.sts.DomainModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "syncAllMasterDB")
public class SyncAllMasterDCM implements Serializable {
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "serverId")
    public String serverId;

    @DatabaseField(columnName = "titleEnglish")
    public String titleEnglish;

    @DatabaseField(columnName = "titleKannad")
    public String titleKannad;

    @DatabaseField(columnName = "entryType")
    public String entryType;

    @DatabaseField(columnName = "entryDate")
    public String entryDate;

    @DatabaseField(columnName = "dependantServerId")
    public String dependantServerId;

    /**
     * The empty constructor lets ORMLite instantiate rows before it sets the column values.
     */
    public SyncAllMasterDCM(){}
    public SyncAllMasterDCM(int id, String serverId, String titleEnglish, String titleKannad, String entryType, String entryDate,  String dependantServerId) {
        this.id = id;
        this.serverId = serverId;
        this.titleEnglish = titleEnglish;
        this.titleKannad = titleKannad;
        this.entryType = entryType;
        this.entryDate = entryDate;
        this.dependantServerId = dependantServerId;
    }
}
