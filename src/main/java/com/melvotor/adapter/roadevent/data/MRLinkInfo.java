/*
 * Holds one map id and link id pair; EventInfo keeps a list of these.
 */
package com.melvotor.adapter.roadevent.data;

public class MRLinkInfo {
    public int mapid;
    public int linkid;
}
