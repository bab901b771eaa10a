package com.melvotor.kt.userpoint;

/**
 * The key DbColumnEncode hands to AesCrypto for the encoded property columns. The key was not in
 * the first commit; it stands as the placeholder the other AES key of the tree
 * (socialmedia/data/AesCrypto) carries, which the cipher refuses, so encoded columns stay empty.
 */
public class NetDef {
    public static final String AESCRYPTO_KEY = "AES_KEY_PLACEHOLDER";
}
