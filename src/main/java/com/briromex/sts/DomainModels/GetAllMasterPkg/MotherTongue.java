package com.briromex.sts.DomainModels.GetAllMasterPkg;

/** A row of a master list (list element type only; no field is read yet). */
public class MotherTongue {
}
