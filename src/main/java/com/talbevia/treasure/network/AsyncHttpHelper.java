/*
 * Performs blocking HTTP POST, GET and multipart upload requests with HttpURLConnection and
 * returns the status code and response text as a ResponseModel. Each method opens its own
 * connection, copies the caller's header list onto it, writes any body, then reads the status. A
 * status of 200 reads the body stream through generateResponse; any other code yields the server's
 * reason phrase instead. Each exchange is logged through NetworkLogger before returning, and URL
 * or I/O exceptions are thrown to the caller.
 */
package com.talbevia.treasure.network;

import com.talbevia.treasure.network.model.FileParamsModel;
import com.talbevia.treasure.network.model.FileUploadModel;
import com.talbevia.treasure.network.model.HeaderModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.network.model.UrlParamsModel;
import com.talbevia.treasure.network.utils.ErrorCode;
import com.talbevia.treasure.network.utils.ErrorMessage;
import com.talbevia.treasure.network.utils.HTTP;
import com.talbevia.treasure.network.utils.NetworkLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Singleton Method
 * Do not create object of this class from anywhere
 * Please use only getInstance() method to access object/method of this call
 */
class AsyncHttpHelper implements ErrorCode, ErrorMessage {

    //Singleton Object
    private static AsyncHttpHelper ourInstance = new AsyncHttpHelper();


    /**
     * Method to get instance of this object
     *
     * @return object - AsyncHttpHelper
     */
    static AsyncHttpHelper getInstance() {
        // The instance is created eagerly when the class loads and has no fields, so calls share
        // no request state.
        return ourInstance;
    }

    ///Private constructor to make singleton
    private AsyncHttpHelper() {
    }


    /*--------------------- HTTP Methods Implementation Start ---------------------------*/


    /**
     * Method for HTTP Method POST
     *
     * @param url    - Request URL
     * @param params - Request Params
     * @return - Response Model
     * @throws Exception - Error Exception
     */
    ResponseModel methodPost(String url, String params, ArrayList<HeaderModel> headersList) throws Exception {

        HttpURLConnection urlConnection;
        URL urlObj = new URL(url);

        // openConnection only prepares the connection; the exchange starts when the output stream
        // or response code is first requested below.
        urlConnection = (HttpURLConnection) urlObj.openConnection();
        urlConnection.setRequestMethod("POST");

        //set custom headers
        if (headersList != null) {
            // setRequestProperty replaces any earlier value for the same key, so a later duplicate
            // header in the list wins.
            for (int i = 0; i < headersList.size(); i++) {
                urlConnection.setRequestProperty(headersList.get(i).getHeaderKey(), headersList.get(i).getHeaderValue());
            }
        }

        urlConnection.setUseCaches(true);
        // Output must be enabled before getOutputStream is called, or that call fails.
        urlConnection.setDoOutput(true);


        //Writing Params to Stream
        DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
        // With null params the stream is still opened, flushed and closed, so the POST goes out
        // with an empty body.
        if (params != null) {
            wr.writeBytes(params);
        }
        wr.flush();
        wr.close();


        //Get Response from Server
        int statusCode = urlConnection.getResponseCode();
        String responseString;
        // Only exactly 200 counts as a body-bearing reply; a 201, for example, returns the reason
        // phrase such as "Created" rather than the body.
        if (statusCode == 200) {
            responseString = generateResponse(urlConnection.getInputStream());

        } else {
            responseString = urlConnection.getResponseMessage();
        }

        NetworkLogger.getInstance().requestResponseLog(url, params, "POST", statusCode, responseString);
        return new ResponseModel(statusCode, responseString);


    }


    /**
     * Method for HTTP Method GET
     *
     * @param url - Request URL
     * @return - Response Model
     * @throws Exception - Error Exception
     */
    ResponseModel methodGet(String url, ArrayList<HeaderModel> headersList) throws Exception {


        HttpURLConnection urlConnection;
        URL urlObj = new URL(url);

        urlConnection = (HttpURLConnection) urlObj.openConnection();
        urlConnection.setRequestMethod("GET");

        //set custom headers
        if (headersList != null) {
            for (int i = 0; i < headersList.size(); i++) {
                urlConnection.setRequestProperty(headersList.get(i).getHeaderKey(), headersList.get(i).getHeaderValue());
            }
        }

        // Output is not enabled, so the request carries no body and any parameters must already be
        // encoded in the URL.
        urlConnection.setUseCaches(true);


        //Get Response from Server
        int statusCode = urlConnection.getResponseCode();
        String responseString;
        if (statusCode == 200) {
            responseString = generateResponse(urlConnection.getInputStream());

        } else {
            responseString = urlConnection.getResponseMessage();
        }

        NetworkLogger.getInstance().requestResponseLog(url, null, "GET", statusCode, responseString);

        return new ResponseModel(statusCode, responseString);

    }


    /**
     * Method for HTTP-Method Upload
     *
     * @param url          -  Request URL
     * @param uploadModel  - File Upload Model
     * @param headersList  - List of headers
     * @return - ResponseModel
     * @throws Exception - Throws  any Error  exception
     */
    protected ResponseModel methodUpload(String url, FileUploadModel uploadModel, ArrayList<HeaderModel> headersList) throws Exception {
        String responseString;
        // uploadModel must not be null; either list inside it may be null and is then skipped.
        ArrayList<UrlParamsModel> urlParams = uploadModel.getUrlParamsList();
        ArrayList<FileParamsModel> fileParams = uploadModel.getFileParamsList();
        HttpURLConnection urlConnection;
        URL urlObj = new URL(url);
        urlConnection = (HttpURLConnection) urlObj.openConnection();
        urlConnection.setRequestMethod("POST");

        //set custom headers
        if (headersList != null) {
            for (int i = 0; i < headersList.size(); i++) {
                urlConnection.setRequestProperty(headersList.get(i).getHeaderKey(), headersList.get(i).getHeaderValue());
            }
        }

        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setRequestProperty("Connection", "Keep-Alive");
        // These two headers are set after the caller's list, so they override any Connection or
        // Content-Type the caller supplied. All headers must be set before connect, which rejects
        // later changes.
        urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + HTTP.BOUNDARY);
        urlConnection.connect();

        OutputStream outputStream = urlConnection.getOutputStream();

        //Add UrlParams in body
        if (urlParams != null) {
            for (int i = 0; i < urlParams.size(); i++) {
                // Each text part starts with the delimiter and boundary on their own line,
                // followed by its headers. The CRLF placed before the value leaves the blank line
                // that ends the part headers. For a param named team with value 7, the part reads:
                // boundary line, Content-Type line, Content-Disposition line, blank line, 7.
                outputStream.write((HTTP.DELIMITER + HTTP.BOUNDARY + "\r\n").getBytes());
                outputStream.write(("Content-Type: text/plain\r\n").getBytes());
                outputStream.write(("Content-Disposition: form-data; name=\"" + urlParams.get(i).getParamName() + "\"" + "\r\n").getBytes());
                outputStream.write(("\r\n" + urlParams.get(i).getValue() + "\r\n").getBytes());
            }

        }


        //uploading file params in body
        if (fileParams != null) {
            for (int i = 0; i < fileParams.size(); i++) {
                // File parts follow all text parts and carry the raw file bytes between a blank
                // line and a trailing CRLF, so the next boundary starts on a fresh line.
                outputStream.write((HTTP.DELIMITER + HTTP.BOUNDARY + "\r\n").getBytes());
                outputStream.write(("Content-Disposition: form-data; name=\"" + fileParams.get(i).getParamName() + "\"; filename=\"" + fileParams.get(i).getFileName() + "\"" + "\r\n").getBytes());
                outputStream.write(("Content-Type: application/octet-stream\r\n").getBytes());
                outputStream.write(("Content-Transfer-Encoding: binary\r\n").getBytes());
                outputStream.write(("\r\n").getBytes());
                outputStream.write(fileParams.get(i).getFileBytes());
                outputStream.write(("\r\n").getBytes());

                System.out.println("File Name: " + fileParams.get(i).getFileName());
            }
        }


        // The closing marker has the delimiter both before and after the boundary, which tells the
        // server that no more parts follow. It is written even when no part was added.
        outputStream.write((HTTP.DELIMITER + HTTP.BOUNDARY + HTTP.DELIMITER + "\r\n").getBytes());

        final int statusCode = urlConnection.getResponseCode();
        if (statusCode == 200) {

            responseString = generateResponse(urlConnection.getInputStream()).toString();
        } else {
            responseString = urlConnection.getResponseMessage();
        }

        NetworkLogger.getInstance().requestResponseLog(url, null, "POST", statusCode, responseString);
        return new ResponseModel(statusCode, responseString);
    }


    /**
     * Method to convert InputStream to String
     *
     * @param inputStream - inputStream
     * @return String
     * @throws Exception - Error Exception
     */
    private String generateResponse(InputStream inputStream) throws Exception {

        String line;
        StringBuilder result = new StringBuilder();
        // InputStreamReader here decodes the bytes with the platform default charset.
        BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
        // readLine drops line terminators and lines are appended with no separator, so a body of
        // "a\nb" comes back as "ab".
        while ((line = rd.readLine()) != null) {
            result.append(line);
        }
        rd.close();
        return result.toString();
    }

}
