/*
 * Holds one survey answer tied to a survey, question, product, customer, route and call, with an
 * image upload marker and a sync marker.
 */
package com.pellerex.objects;

public class objSurveyResponses {

    public long Id;
    public String UniqueId;
    public long SurveyId;
    public long QuestionId;
    public long ProductId;
    public long CustomerId;
    public long RouteId;
    /**
     * An answer can go in the varchar, numeric, date-time or text field; ResponseNumeric is a
     * primitive float, so an unset answer reads 0.0, the same as a real zero.
     */
    public String ResponseVarchar;
    public float ResponseNumeric;
    public String ResponseDateTime;
    public String ResponseText ;
    public String CallUniqueId;
    public long CallId;
    public long CreatedBy;
    public String CreatedDate;
    public int IsImageUpload;
    public int IsSync;
}
