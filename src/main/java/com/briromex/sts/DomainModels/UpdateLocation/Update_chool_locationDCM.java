/*
 * An empty class: it declares no fields, methods or constructors.
 */
package com.briromex.sts.DomainModels.UpdateLocation;

public class Update_chool_locationDCM {
}
