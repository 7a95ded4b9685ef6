/*
 * Response envelope whose inner bean holds a list of photo strings, alongside the error fields it
 * inherits.
 */
package com.talbevia.treasure.model;

import com.talbevia.treasure.base.ResponseBaseModel;

import java.util.List;

public class GalleryPhotoModel extends ResponseBaseModel {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private List<String> photo;

        public List<String> getPhoto() {
            return photo;
        }
    }
}
