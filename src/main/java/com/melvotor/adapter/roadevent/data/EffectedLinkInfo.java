/*
 * Declares no members; EventInfo keeps a list of these as link_id_list.
 */
package com.melvotor.adapter.roadevent.data;

public class EffectedLinkInfo {
}
