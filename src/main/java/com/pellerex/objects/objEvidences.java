/*
 * Holds one evidence item for a customer and call: classification id, type, comments, file name,
 * string coordinates and an ObjectId. IsSync and IsImageUpload are separate int flags.
 */
package com.pellerex.objects;

public class objEvidences {
    public long Id;
    public String UniqueId;
    public long CustomerId;
    public long CallId;
    public long EvidenceClassificationId;
    public String Type;
    public String Comments;
    public String FileName;
    public String Latitude;
    public String Longitude;
    public String CreatedDate;
    public long CreatedBy;
    public String ModifiedDate;
    public long ModifiedBy;
    public String ObjectId;
    public int IsSync;
    public int IsImageUpload;
}
