package com.skplanet.auth.model;

/**
 * Gson model of the auth server's ping reply; nothing of it is read.
 */
public class V4GetHealthCheckResponse {
}
