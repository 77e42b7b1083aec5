/*
 * Joins a ProductId to a SurveyId, with long ids and creator fields.
 */
package com.pellerex.objects;

public class objSurveyProducts {

    public long Id;
    public long SurveyId;
    public long ProductId;
    public long CreatedBy;
    public String CreatedDate;
}
