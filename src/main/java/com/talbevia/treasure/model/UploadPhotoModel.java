/*
 * Response carrying only the inherited error flag, code and message.
 */
package com.talbevia.treasure.model;

import com.talbevia.treasure.base.ResponseBaseModel;

public class UploadPhotoModel extends ResponseBaseModel {
}
