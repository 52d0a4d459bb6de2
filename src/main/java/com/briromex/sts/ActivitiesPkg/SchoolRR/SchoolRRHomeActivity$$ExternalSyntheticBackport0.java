/*
 * Declares an empty public final class that has no members of its own.
 */
package com.briromex.sts.ActivitiesPkg.SchoolRR;

public final class SchoolRRHomeActivity$$ExternalSyntheticBackport0 {
}
