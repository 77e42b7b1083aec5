/*
 * Joins an AssetTypeId to a SurveyId, with long ids and creator fields.
 */
package com.pellerex.objects;

public class objSurveyAssets {

    public long Id;
    public long AssetTypeId;
    public long SurveyId;
    public long CreatedBy;
    public String CreatedDate;
}
