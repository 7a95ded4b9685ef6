/*
 * File part of a multipart upload: the form field name, the raw bytes and the file name to send.
 * The byte array is stored and returned as given, not copied.
 */
package com.talbevia.treasure.network.model;

public class FileParamsModel {

    private String paramName;
    private byte[] fileBytes;
    private String fileName;

    public FileParamsModel(String paramName, byte[] fileBytes, String fileName) {
        this.paramName = paramName;
        this.fileBytes = fileBytes;
        this.fileName = fileName;
    }

    public String getParamName() {
        return paramName;
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public String getFileName() {
        return fileName;
    }
}
