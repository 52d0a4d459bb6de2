package com.briromex.sts.Utility;

/** Held by a screen for its runtime permission requests; the screen calls no member of it. */
public class RequestPermissionHandler {
}
