/*
 * Builds a POST to baseUrl plus "/upload" with a null body object and passes the reply, parsed as
 * an UploadResponse, to responseHandler.
 */
package com.dradatix.aston.client.requests;

import com.android.volley.Request;
import com.dradatix.aston.client.models.UploadResponse;

public class UploadRequest extends ApiRequest<Object, UploadResponse>
{

	public UploadRequest(String baseUrl, String token, String userAgent, ApiResponseHandler<UploadResponse> responseHandler)
	{
		super(baseUrl + "/upload", token, userAgent, Request.Method.POST, null, UploadResponse.class, responseHandler);
	}
}
