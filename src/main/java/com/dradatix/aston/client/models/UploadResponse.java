/*
 * Upload result holding an upload value and its url.
 */
package com.dradatix.aston.client.models;

public class UploadResponse {
    public String upload;
    public String url;
}
