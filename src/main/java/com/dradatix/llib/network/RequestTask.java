/*
 * Runs one HTTP request off the UI thread and reports the outcome to a listener on the UI thread.
 * doInBackground executes the first request passed to execute and reads a 200 response body fully
 * into a byte array. Any other status, and any exception inside the try, leaves the result null
 * and stores the exception message in failureMessage. onPostExecute then chooses the success or
 * failure callback of RequestTaskListener by whether the result is null. AsyncTask runs the
 * background step before the post-execute step, so failureMessage is always written before it is
 * read.
 */
package com.dradatix.llib.network;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public class RequestTask extends AsyncTask<HttpUriRequest, String, byte[]>{

	private static final String TAG = "RequestTask";
	private RequestTaskListener listener;
	/**
	 * Written by doInBackground on failure and read by onPostExecute; it stays null if the
	 * exception carried no message.
	 */
	private String failureMessage;
	
	public RequestTask(RequestTaskListener listener){
		this.listener = listener;
	}
	
	@Override
    protected byte[] doInBackground(HttpUriRequest... urls) {
        // A new client is built for each task, so requests share no connection state.
        HttpClient client = new DefaultHttpClient();
        byte[] byteResult = null;
        HttpUriRequest re = urls[0];
        try 
        {
        	
        	HttpResponse response = client.execute(re);
            StatusLine statusLine = response.getStatusLine();
            // Only status 200 counts as success; a 404, for example, takes the else branch and its
            // reason phrase becomes failureMessage.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK){
            	
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                out.close();
                byteResult = out.toByteArray();
                
            } else{
            	// Closing the content stream releases the unread error body before the exception
            	// is thrown.
            	response.getEntity().getContent().close();
                // Throwing sends a non-200 status down the same catch path as network errors.
                throw new IOException(statusLine.getReasonPhrase());
            }
        } catch (Exception e) 
        {
            // The result stays null, so onPostExecute reports the failure on the UI thread.
            e.printStackTrace();
            failureMessage = e.getMessage();
        }

        return byteResult;
    }
	
	
	 @Override
	  protected void onPostExecute(byte[] result)  {
		  
		// A null result means doInBackground failed.
		if(listener != null && result != null)
			listener.OnRequestSuccess(result, "Request Successful", LokeClient.StatusCode.OK);
		else if(listener != null)
			listener.OnRequestFailure(null, failureMessage, LokeClient.StatusCode.HTTP_REQUEST_FAILED);
	
	}
	
	/**
	 * Both callbacks run on the UI thread from onPostExecute. Success always gets the fixed
	 * message and code OK; failure gets a null result and HTTP_REQUEST_FAILED.
	 */
	public interface RequestTaskListener {	
		public void OnRequestSuccess(byte[] result, String message, LokeClient.StatusCode code);
		public void OnRequestFailure(byte[] result, String message, LokeClient.StatusCode code);
	}
}
