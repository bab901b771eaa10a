package com.eltetec.offerwall.contact;

/**
 * Base of the offerwall server requests; each request class posts through HttpClient and answers
 * its own callback.
 */
public abstract class BaseRequester {
}
