package com.skplanet.skpad.benefit.core.usercontext.data.database

/**
 * No user context has been stored yet.
 */
class DatabaseNotFoundError : Exception("user context not found")
