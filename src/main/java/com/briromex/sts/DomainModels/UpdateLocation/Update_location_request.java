/*
 * Another empty class with no members, so instances carry no data.
 */
package com.briromex.sts.DomainModels.UpdateLocation;

public class Update_location_request {
}
