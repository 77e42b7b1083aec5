/*
 * Holds one survey question with text, a QuestionType, a parent link and ordering.
 */
package com.pellerex.objects;

public class objSurveyQuestions {

    public long Id;
    public long SurveyId;

    public String Question;
    public String QuestionType;
    public String Description;
    /**
     * ParentId, SortBy, IsActive and IsMandatory are all long and read 0 when unset, so a 0
     * ParentId cannot be told apart from one never assigned.
     */
    public long ParentId;
    public long SortBy;
    public long IsActive;
    public long IsMandatory;

    public long CreatedBy;
    public String CreatedDate;
    public long ModifiedBy;
    public String ModifiedDate;
}
