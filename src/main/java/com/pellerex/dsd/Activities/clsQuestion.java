/*
 * Plain holder for one survey question row: its text, type code, mandatory flag, ordering and
 * parent link.
 */
package com.pellerex.dsd.Activities;

public class clsQuestion {
    public long Id;
    public String Question;
    public String QuestionType;
    public long IsMandatory;
    public long SortBy;
    public long SurveyId;
    public long QuestionId;
    public long ParentId;
    public boolean isChecked;

}
