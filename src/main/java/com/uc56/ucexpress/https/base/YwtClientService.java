package com.uc56.ucexpress.https.base;

/**
 * The client-side services of the Ywt platform (printing, base data download): the YwtService
 * client, headers and endpoints.
 */
public class YwtClientService extends YwtService {
}
